/*
 * Handles the reply to UserDetailPresenter.checkStatus, which calls the API's logout, and reports
 * to the presenter's UserDetailInfoActivity. The two outcomes go to logoutSuccess and to
 * logoutFailure with the presenter's error text. The activity is fetched from the presenter on
 * each callback, and a null activity throws a null-pointer exception.
 */
package app.presenter;

import cn.garnevex.jobking.activity.user.UserDetailInfoActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserDetailObserver extends SpecialSubscriber<Boolean> {

    /**
     * The presenter is held here, not the activity, so each callback sees whatever activity the
     * presenter holds at delivery time.
     */
    public final UserDetailPresenter presenter;

    public UserDetailObserver(UserDetailPresenter userDetailPresenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = userDetailPresenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        // Only a successful reply whose content is true calls logoutSuccess. The cast and
        // unboxing throw on a successful reply with null content.
        if (baseResponseInfo.isSuccess() && ((Boolean) baseResponseInfo.getContent()).booleanValue()) {
            UserDetailInfoActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.logoutSuccess();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            UserDetailInfoActivity detailActivity = this.presenter.getActivity();
            if (detailActivity != null) {
                // A successful reply with content false also lands here. For example, isSuccess
                // true with content false still calls logoutFailure, with getErrorMsg applied to
                // that reply.
                detailActivity.logoutFailure(this.presenter.getErrorMsg(baseResponseInfo));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Transport failures are also shown through logoutFailure.
     */
    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull((Object) throwable, "throwable");
        UserDetailInfoActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.logoutFailure(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
