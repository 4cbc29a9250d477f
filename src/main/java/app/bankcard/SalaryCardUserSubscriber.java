/*
 * Delivers the getUserInfo result requested by SalaryCardPresenter.loadUserInfo to
 * SalaryCardActivity. The UserInfo goes to onUserInfoGetSuccess, and a rejected response or thrown
 * error goes to onUserInfoError as a message. The activity is looked up through the presenter when
 * each callback runs.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.SalaryCardActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SalaryCardUserSubscriber extends SpecialSubscriber<UserInfo> {
    public final SalaryCardPresenter presenter;

    /**
     * Keeps the presenter for lookups and error text; baseActivity goes only to SpecialSubscriber.
     */
    public SalaryCardUserSubscriber(SalaryCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onUserInfoGetSuccess(ret.getContent());
                // The return stops the success path from falling into the error handling below.
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(ret);
            // If getErrorMsg returns null, this throws IllegalStateException and onUserInfoError
            // is not called.
            Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            activity.onUserInfoError(errorMsg);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.onUserInfoError(errorMsg);
            return;
        }
        // Reached only when the presenter has no activity, for example after detachView; it throws
        // before reporting.
        Intrinsics.throwNpe();
        throw null;
    }
}
