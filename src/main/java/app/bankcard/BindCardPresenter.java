/*
 * Drives two independent requests for BindCardStep1Activity: loadUserInfo fetches the user's
 * profile into a BindCardUserSubscriber, and bindCard posts a BankCardPostInfo into a
 * BindCardSubscriber. Both use the activity set by attachView, first for its Application and then
 * as the subscriber's host. Both run the call on the Rx IO scheduler and deliver results on the
 * main thread. Each subscription goes to addSubscription, and detachView clears the activity
 * before calling unsubscribe.
 */
package app.bankcard;

import android.app.Activity;
import android.content.Context;

import cn.garnevex.jobking.activity.bankcard.BindCardStep1Activity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.bankcard.BankCardPostInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import org.jetbrains.annotations.NotNull;

public final class BindCardPresenter extends BasePresenter {
    public BindCardStep1Activity activity;

    /**
     * Static accessor through which both subscribers look up the activity when a result arrives.
     */
    public static final BindCardStep1Activity getActivity(BindCardPresenter bindCardPresenter) {
        return bindCardPresenter.activity;
    }

    public static final void setActivity(BindCardPresenter bindCardPresenter, BindCardStep1Activity bindCardStep1Activity) {
        bindCardPresenter.activity = bindCardStep1Activity;
    }

    @Override
    public void attachView(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Throws ClassCastException unless the Context is a BindCardStep1Activity.
        this.activity = (BindCardStep1Activity) context;
    }

    @Override
    public void detachView() {
        // Cleared first, so a late result makes the subscriber throw rather than reach the old
        // activity.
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
        BindCardStep1Activity bindCardStep1Activity = this.activity;
        if (bindCardStep1Activity != null) {
            addSubscription(observable.subscribe(new BindCardUserSubscriber(this, bindCardStep1Activity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void bindCard(@NotNull BankCardPostInfo bankCardPostInfo) {
        // Fails fast on a null post body; the error names the parameter info.
        Intrinsics.checkParameterIsNotNull(bankCardPostInfo, "info");
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Observable<BaseResponseInfo<Object>> observable = getApi(current.getApplication()).bindCard(bankCardPostInfo).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // The field is read again after the request is built and checked on its own, so both reads
        // must see an attached activity.
        BindCardStep1Activity bindCardStep1Activity = this.activity;
        if (bindCardStep1Activity != null) {
            addSubscription(observable.subscribe(new BindCardSubscriber(this, bindCardStep1Activity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
