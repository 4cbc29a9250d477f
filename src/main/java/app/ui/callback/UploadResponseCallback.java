/*
 * Routes an upload's result, a list of uploaded-file records, to an UploadCallback. A response
 * marked successful hands its content to onSuccess. A failed response and a thrown error both
 * reach onFailure with a message built by owner.getErrorMsg, and unlike ResponseSubscriber no code
 * is passed.
 */
package app.ui.callback;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import app.net.SpecialSubscriber;

import app.listener.UploadCallback;

import java.util.ArrayList;

public class UploadResponseCallback extends SpecialSubscriber<ArrayList<UploadFileResponseData>> {

    public final BasePresenter owner;
    public final UploadCallback callback;

    public UploadResponseCallback(BasePresenter owner, BaseActivity activity, boolean loading, UploadCallback callback) {
        // The activity and loading flag are passed on to SpecialSubscriber and not kept in this
        // class.
        super(activity, loading);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErr(@org.jetbrains.annotations.NotNull Throwable e) {
        callback.onFailure(owner.getErrorMsg(e));
    }

    @Override
    public void onComplete(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> response) {
        if (response.isSuccess()) {
            callback.onSuccess(response.getContent());
        } else {
            callback.onFailure(owner.getErrorMsg(response));
        }
    }
}
