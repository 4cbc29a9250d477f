/*
 * Reports the single card from SalaryCardPresenter.loadBankCard to SalaryCardActivity. Success
 * calls onGetBankCardSuccess with the BankCardInfo. A rejected response or thrown error calls
 * onGetBankCardError with a message built by the presenter.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.SalaryCardActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SalaryCardSubscriber extends SpecialSubscriber<BankCardInfo> {
    public final SalaryCardPresenter presenter;

    /**
     * baseActivity serves only the SpecialSubscriber constructor; the callbacks reach the activity
     * through the presenter.
     */
    public SalaryCardSubscriber(SalaryCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<BankCardInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The BankCardInfo is forwarded without a null check, so the activity receives
                // whatever content the response holds.
                activity.onGetBankCardSuccess(ret.getContent());
                // The return keeps the error call below from also running on success.
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.onGetBankCardError(this.presenter.getErrorMsg(ret));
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
            // The throwable path ends in the same onGetBankCardError as a rejected response.
            activity.onGetBankCardError(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
