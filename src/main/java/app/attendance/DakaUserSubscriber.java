/*
 * Delivers a user-info response to the fragment held by DakaPresenter, reaching it through
 * presenter.getFragment(). It overrides onNext and onError of BaseDefaultSubscriber directly,
 * unlike the SpecialSubscriber subclasses, which override onComplete and onErr.
 */
package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.net.BaseDefaultSubscriber;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

public final class DakaUserSubscriber extends BaseDefaultSubscriber<BaseResponseInfo<UserInfo>> {
    public final DakaPresenter presenter;

    public DakaUserSubscriber(DakaPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Every thrown error reaches onUserInfoGetFailure, with no handleResultCode check, unlike
     * unsuccessful responses in onNext.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getFragment().onUserInfoGetFailure(presenter.getErrorMsg(throwable));
    }

    @Override
    public void onNext(@NotNull BaseResponseInfo<UserInfo> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onUserInfoGetSuccess(ret.getContent());
        } else {
            // An unsuccessful response is shown only when handleResultCode returns true for its code.
            if (AppUtils.INSTANCE.handleResultCode(activity, ret.getCode())) {
                presenter.getFragment().onUserInfoGetFailure(presenter.getErrorMsg(ret));
            }
        }
    }
}
