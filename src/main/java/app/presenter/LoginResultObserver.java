/*
 * Routes the result of LoginPresenter.login to the presenter's LoginActivity. A successful reply
 * hands its LoginResp content to onLoginSuccess. An unsuccessful reply goes to onLoginFailure with
 * the presenter's error text. The activity is fetched from the presenter at delivery time, and a
 * null activity makes either callback throw a null-pointer exception.
 */
package app.presenter;

import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.LoginResp;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoginResultObserver extends SpecialSubscriber<LoginResp> {

    public final LoginPresenter presenter;

    public LoginResultObserver(LoginPresenter loginPresenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = loginPresenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<LoginResp> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        if (baseResponseInfo.isSuccess()) {
            LoginActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The return skips the failure path below; the content is passed without a null
                // check.
                activity.onLoginSuccess(baseResponseInfo.getContent());
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        LoginActivity loginActivity = this.presenter.getActivity();
        if (loginActivity != null) {
            // Unlike CityListObserver, the message goes to the activity without a not-null check
            // on it.
            loginActivity.onLoginFailure(this.presenter.getErrorMsg(baseResponseInfo));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Transport failures end in the same onLoginFailure call as unsuccessful replies, both using the
     * presenter's getErrorMsg.
     */
    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull((Object) throwable, "throwable");
        LoginActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.onLoginFailure(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
