/*
 * Issues four requests for SalaryCardActivity: the user's profile, the bank card list, a single
 * card from getSalaryCard, and deletion of a card by id. Each method reads the activity given to
 * the constructor or setActivity and uses its Application to get the API. It runs the call on the
 * IO scheduler with results on the main thread, and subscribes a matching subscriber that reports
 * back through getActivity. Subscriptions are collected with addSubscription, and detachView
 * clears the activity before calling unsubscribe.
 */
package app.bankcard;

import android.app.Activity;

import cn.garnevex.jobking.activity.bankcard.SalaryCardActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SalaryCardPresenter extends BasePresenter {
    @Nullable
    public SalaryCardActivity activity;

    /**
     * The activity may be null at construction, but each of the four request methods throws until
     * a non-null one is set.
     */
    public SalaryCardPresenter(@Nullable SalaryCardActivity salaryCardActivity) {
        this.activity = salaryCardActivity;
    }

    @Nullable
    public final SalaryCardActivity getActivity() {
        // All four subscribers read this when a callback runs, so it can return null once
        // detachView has run.
        return this.activity;
    }

    public final void setActivity(@Nullable SalaryCardActivity salaryCardActivity) {
        this.activity = salaryCardActivity;
    }

    @Override
    public void detachView() {
        // Cleared ahead of unsubscribe; a result that still arrives finds null and its subscriber
        // throws.
        this.activity = null;
        unsubscribe();
    }

    @Override
    public void loadUserInfo() {
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable<BaseResponseInfo<UserInfo>> observable = getApi(current.getApplication()).getUserInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // Read again as SalaryCardActivity, the type the subscriber takes as its host, and checked
        // again.
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity != null) {
            addSubscription(observable.subscribe(new SalaryCardUserSubscriber(this, salaryCardActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void loadBankCards() {
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Same getBankCards endpoint as BankCardListPresenter, with results routed to
        // SalaryCardListSubscriber instead.
        Observable<BaseResponseInfo<ArrayList<BankCardInfo>>> observable = getApi(current.getApplication()).getBankCards().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity != null) {
            addSubscription(observable.subscribe(new SalaryCardListSubscriber(this, salaryCardActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void loadBankCard() {
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // getSalaryCard yields one BankCardInfo rather than a list, which is delivered to
        // SalaryCardSubscriber.
        Observable<BaseResponseInfo<BankCardInfo>> observable = getApi(current.getApplication()).getSalaryCard().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity != null) {
            addSubscription(observable.subscribe(new SalaryCardSubscriber(this, salaryCardActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void deleteCard(@NotNull String bankCardId) {
        Intrinsics.checkParameterIsNotNull(bankCardId, "bankCardId");
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Uses deleteSalaryCard, not the deleteCard endpoint that CardManagePresenter calls; its
        // success content is the Boolean that SalaryCardDeleteSubscriber unboxes.
        Observable<BaseResponseInfo<Boolean>> observable = getApi(current.getApplication()).deleteSalaryCard(bankCardId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        SalaryCardActivity salaryCardActivity = this.activity;
        if (salaryCardActivity != null) {
            addSubscription(observable.subscribe(new SalaryCardDeleteSubscriber(this, salaryCardActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
