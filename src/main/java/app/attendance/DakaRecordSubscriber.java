package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.DakaRespInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class DakaRecordSubscriber extends SpecialSubscriber<DakaRespInfo> {
    public final DakaPresenter presenter;
    /**
     * Forwarded with every failure, so the fragment decides whether to show the message.
     */
    public final boolean showError;
    public final Ref.ObjectRef activityRef;

    public DakaRecordSubscriber(DakaPresenter presenter, boolean showError, Ref.ObjectRef activityRef,
            BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
        this.showError = showError;
        this.activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<DakaRespInfo> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onDakaSuccess(ret.getContent());
        } else {
            presenter.getFragment().onDakaFailure(ret.getCode(), presenter.getErrorMsg(ret), showError);
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        // Thrown errors carry no server code, so this fixed code is passed in its place.
        // onDakaFailure always receives a code.
        presenter.getFragment().onDakaFailure("10000001", presenter.getErrorMsg(throwable),
                showError);
    }
}
