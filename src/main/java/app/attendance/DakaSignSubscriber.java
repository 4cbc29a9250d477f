/*
 * Handles the reply to DakaPresenter.dakaSign on the main thread. A successful DakaRespInfo goes
 * to the fragment's onDakaSuccess, and any failure goes to onDakaFailure with a code, the error
 * text and onWork. Only the presenter and the flag given at construction are kept.
 */
package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.DakaRespInfo;

import app.net.SpecialSubscriber;

import org.jetbrains.annotations.NotNull;

public final class DakaSignSubscriber extends SpecialSubscriber<DakaRespInfo> {
    public final DakaPresenter presenter;
    /**
     * Whether the clock-in was on-work (true) or off-work (false); forwarded with every failure.
     */
    public final boolean onWork;

    public DakaSignSubscriber(DakaPresenter presenter, boolean onWork, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
        this.onWork = onWork;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<DakaRespInfo> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onDakaSuccess(ret.getContent());
        } else {
            // getCode() is forwarded unchanged, so the fragment can tell server codes apart from
            // the fixed code used for thrown errors.
            presenter.getFragment().onDakaFailure(ret.getCode(), presenter.getErrorMsg(ret), onWork);
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        // Thrown errors carry no server code, so this fixed code is passed in its place.
        // onDakaFailure always receives a code.
        presenter.getFragment().onDakaFailure("10000001", presenter.getErrorMsg(throwable),
                onWork);
    }
}
