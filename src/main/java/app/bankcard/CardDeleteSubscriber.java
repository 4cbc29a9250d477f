/*
 * Reports the deleteCard request made by CardManagePresenter to CardManageActivity. The public
 * getActivity accessor supplies the screen at the moment each callback runs, so the outcome goes
 * to whichever activity the presenter holds then.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.CardManageActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Result of deleting a card from CardManageActivity. The returned Boolean is not read, and only
 * isSuccess picks unbindSuccess or an error message through unbindFailure.
 */
public final class CardDeleteSubscriber extends SpecialSubscriber<Boolean> {
    public final CardManagePresenter presenter;

    /**
     * Stores the presenter for later lookups; baseActivity is used only by the SpecialSubscriber
     * constructor.
     */
    public CardDeleteSubscriber(CardManagePresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            CardManageActivity activity = this.presenter.getActivity();
            // The activity is null after detachView or setActivity(null), and the callback then
            // throws instead of reporting.
            if (activity != null) {
                activity.unbindSuccess();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            CardManageActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // getErrorMsg derives the failure message from the rejected response.
                activity.unbindFailure(this.presenter.getErrorMsg(ret));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        CardManageActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // A thrown error ends in the same unbindFailure call as a rejected response.
            activity.unbindFailure(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
