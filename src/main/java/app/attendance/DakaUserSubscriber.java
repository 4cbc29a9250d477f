package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.net.BaseDefaultSubscriber;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BaseDefaultSubscriber directly, so it handles onNext and onError itself instead of
 * onComplete and onErr.
 */
public final class DakaUserSubscriber extends BaseDefaultSubscriber<BaseResponseInfo<UserInfo>> {
    public final DakaPresenter presenter;
    public final Ref.ObjectRef activityRef;

    public DakaUserSubscriber(DakaPresenter presenter, Ref.ObjectRef activityRef, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getFragment().onUserInfoGetFailure(presenter.getErrorMsg(throwable));
    }

    @Override
    public void onNext(@NotNull BaseResponseInfo<UserInfo> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onUserInfoGetSuccess(ret.getContent());
        } else {
            // An unsuccessful response is shown only when checkCode returns true for its code. The
            // activity is taken from activityRef at this moment and cast to BaseActivity.
            if (presenter.checkCode((BaseActivity) activityRef.element, ret.getCode())) {
                presenter.getFragment().onUserInfoGetFailure(presenter.getErrorMsg(ret));
            }
        }
    }
}
