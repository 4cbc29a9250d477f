/*
 * Turns each string-content response into a call on the ResultCallback: success yields the
 * content, a server error yields its code and message, and a stream error yields code -1.
 */
package app.ui.callback;

import cn.garnevex.jobking.bean.BaseResponseInfo;

import rx.Subscriber;

public class ResponseSubscriber extends Subscriber<BaseResponseInfo<String>> {

    public final BasePresenter owner;
    public final BasePresenter.ResultCallback callback;

    public ResponseSubscriber(BasePresenter owner, BasePresenter.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The stream failed without a response to read a code from, so the fixed code -1 is
        // reported with a message from owner.getErrorMsg.
        callback.onFailure("-1", owner.getErrorMsg(e));
    }

    @Override
    public void onNext(BaseResponseInfo<String> response) {
        if(response.isSuccess()){
            callback.onSuccess(response.getContent());
        }else{
            callback.onFailure(response.getCode(), response.getError().getMessage());
        }
    }

    @Override
    public void onStart() {
    }
}
