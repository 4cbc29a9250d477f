/*
 * An RxJava subscriber with no-op callbacks, letting a request run for its side effects alone;
 * because onError is overridden, failures are swallowed instead of raised as unhandled errors.
 */
package app.ui.callback;

import cn.garnevex.jobking.bean.BaseResponseInfo;

import rx.Subscriber;

/**
 * Subscriber that ignores every event.
 */
public class EmptyResponseSubscriber extends Subscriber<BaseResponseInfo> {

    public final BasePresenter owner;

    public EmptyResponseSubscriber(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(BaseResponseInfo response) {

    }

    @Override
    public void onStart() {
    }

}
