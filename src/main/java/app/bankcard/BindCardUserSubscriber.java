/*
 * Hands the getUserInfo result to BindCardStep1Activity: the UserInfo content on success, and
 * otherwise a message produced by the presenter. The activity is fetched from the presenter inside
 * each callback, so every callback depends on the presenter still being attached.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.BindCardStep1Activity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * User info result for BindCardStep1Activity. Unlike the bind result, both a rejected response and
 * a thrown error go to onUserInfoGetFailure.
 */
public final class BindCardUserSubscriber extends SpecialSubscriber<UserInfo> {
    public final BindCardPresenter presenter;

    /**
     * The SpecialSubscriber constructor takes baseActivity; the presenter supplies the activity
     * and the error text later.
     */
    public BindCardUserSubscriber(BindCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
            if (activity != null) {
                // The content is forwarded as received, with no null check on the UserInfo itself.
                activity.onUserInfoGetSuccess(ret.getContent());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
            if (activity != null) {
                String errorMsg = this.presenter.getErrorMsg(ret);
                // If getErrorMsg yields null, an IllegalStateException is thrown here and the
                // failure callback never runs.
                Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
                activity.onUserInfoGetFailure(errorMsg);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
        if (activity != null) {
            // The message is built from the throwable and checked for null the same way as on the
            // response path.
            String errorMsg = this.presenter.getErrorMsg(throwable);
            Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.onUserInfoGetFailure(errorMsg);
            return;
        }
        // Reached only when the presenter has no activity; it throws before any activity callback
        // runs.
        Intrinsics.throwNpe();
        throw null;
    }
}
