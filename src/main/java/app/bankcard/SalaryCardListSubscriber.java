/*
 * Delivers the list requested by SalaryCardPresenter.loadBankCards to SalaryCardActivity. The
 * activity is looked up through the presenter inside each callback, so a detached presenter makes
 * the callback throw.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.SalaryCardActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Card list result for SalaryCardActivity. Failures go to
 * onGetSalaryCardsError.
 */
public final class SalaryCardListSubscriber extends SpecialSubscriber<ArrayList<BankCardInfo>> {
    public final SalaryCardPresenter presenter;

    /**
     * Only the presenter is stored; baseActivity goes to the SpecialSubscriber constructor.
     */
    public SalaryCardListSubscriber(SalaryCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<BankCardInfo>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            SalaryCardActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The list is passed through unchanged; an empty list is still reported as success
                // because only isSuccess is tested.
                activity.onGetSalaryCardsSuccess(ret.getContent());
                // The return skips the error report that follows the if block.
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SalaryCardActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // A rejected response reaches this point only because the success branch returned, and
            // getErrorMsg turns it into the error text.
            activity.onGetSalaryCardsError(this.presenter.getErrorMsg(ret));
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
            activity.onGetSalaryCardsError(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
