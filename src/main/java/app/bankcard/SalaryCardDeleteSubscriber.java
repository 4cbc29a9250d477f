/*
 * Reports the result of SalaryCardPresenter.deleteCard to SalaryCardActivity. A successful
 * response hands its Boolean content to onDeleteCardSuccess. A rejected response or a thrown error
 * becomes a message for onDeleteCardError.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.SalaryCardActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SalaryCardDeleteSubscriber extends SpecialSubscriber<Boolean> {
    public final SalaryCardPresenter presenter;

    /**
     * baseActivity is passed up to SpecialSubscriber; the presenter is kept for activity lookup
     * and error text.
     */
    public SalaryCardDeleteSubscriber(SalaryCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // booleanValue unboxes the content, so a successful response must carry a non-null
                // Boolean or this throws NullPointerException.
                activity.onDeleteCardSuccess(ret.getContent().booleanValue());
                // Returning here keeps the success path from falling through into the error report
                // below.
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            activity.onDeleteCardError(this.presenter.getErrorMsg(ret));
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
            activity.onDeleteCardError(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
