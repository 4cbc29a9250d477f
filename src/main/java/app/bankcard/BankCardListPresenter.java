/*
 * Fetches the user's bank cards for BankCardListActivity. attachView stores the activity taken
 * from the Context, loadBankCards sends the getBankCards request and subscribes a
 * BankCardListSubscriber, and detachView clears the activity and calls unsubscribe. attachView
 * must run before loadBankCards, because the request needs the activity's Application.
 */
package app.bankcard;

import android.app.Activity;
import android.content.Context;

import cn.garnevex.jobking.activity.bankcard.BankCardListActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.NotNull;

public final class BankCardListPresenter extends BasePresenter {
    public BankCardListActivity activity;

    /**
     * Static accessor that BankCardListSubscriber uses to reach the current activity; it returns
     * null once detachView has run.
     */
    public static final BankCardListActivity getActivity(BankCardListPresenter bankCardListPresenter) {
        return bankCardListPresenter.activity;
    }

    public static final void setActivity(BankCardListPresenter bankCardListPresenter, BankCardListActivity bankCardListActivity) {
        bankCardListPresenter.activity = bankCardListActivity;
    }

    @Override
    public void attachView(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The cast throws ClassCastException for any Context that is not a BankCardListActivity.
        this.activity = (BankCardListActivity) context;
    }

    @Override
    public void detachView() {
        // The field is cleared before unsubscribe, so a result that still arrives finds null and
        // the subscriber throws instead of calling the old activity.
        this.activity = null;
        unsubscribe();
    }

    public final void loadBankCards() {
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The request runs on the Rx IO scheduler and results are delivered on the Android main
        // thread, so the activity callbacks run on the main thread.
        Observable<BaseResponseInfo<ArrayList<BankCardInfo>>> observable = getApi(current.getApplication()).getBankCards().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        BankCardListActivity bankCardListActivity = this.activity;
        if (bankCardListActivity != null) {
            addSubscription(observable.subscribe(new BankCardListSubscriber(this, bankCardListActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
