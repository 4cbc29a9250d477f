package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class DakaTextSubscriber extends SpecialSubscriber<String> {
    public final DakaPresenter presenter;
    public final Ref.ObjectRef activityRef;

    /**
     * showLoading goes to the base subscriber. A successful response's content goes to
     * onEntryPositionGetSuccess. Unsuccessful responses and thrown errors go to
     * onEntryPositionGetFailure with the error text.
     */
    public DakaTextSubscriber(DakaPresenter presenter, Ref.ObjectRef activityRef, BaseActivity activity,
            boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<String> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onEntryPositionGetSuccess(ret.getContent());
        } else {
            presenter.getFragment().onEntryPositionGetFailure(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getFragment().onEntryPositionGetFailure(presenter.getErrorMsg(throwable));
    }
}
