/*
 * Routes the getBankCards result back to BankCardListActivity. For a received response, onComplete
 * branches on isSuccess: success passes the card list to onGetBindingCardsSuccess, and otherwise
 * the presenter turns the response into a message for onGetBindingCardsFailure. onErr does the
 * same for a thrown error. The activity is read from the presenter when each callback runs, not
 * taken from the constructor argument, so a detached presenter makes every callback throw a null
 * pointer exception.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.BankCardListActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BankCardListSubscriber extends SpecialSubscriber<ArrayList<BankCardInfo>> {
    public final BankCardListPresenter presenter;

    /**
     * baseActivity goes only to the SpecialSubscriber constructor; no callback in this class uses
     * it directly.
     */
    public BankCardListSubscriber(BankCardListPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<BankCardInfo>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            BankCardListActivity activity = BankCardListPresenter.getActivity(this.presenter);
            // Intrinsics.throwNpe throws here; the throw null after it is never reached and only
            // ends the branch, so the code below the if sees a non-null activity.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The list is passed on as received; an empty list still counts as success because
            // only isSuccess is tested.
            activity.onGetBindingCardsSuccess(ret.getContent());
            return;
        }
        BankCardListActivity activity = BankCardListPresenter.getActivity(this.presenter);
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String errorMsg = this.presenter.getErrorMsg(ret);
        // Throws IllegalStateException if getErrorMsg returns null, so onGetBindingCardsFailure never
        // receives a null message.
        Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
        activity.onGetBindingCardsFailure(errorMsg);
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BankCardListActivity activity = BankCardListPresenter.getActivity(this.presenter);
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The message built from the throwable gets the same null check as the rejected-response
        // path.
        String errorMsg = this.presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
        activity.onGetBindingCardsFailure(errorMsg);
    }
}
