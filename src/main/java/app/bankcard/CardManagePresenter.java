/*
 * Deletes a bank card for CardManageActivity. The activity comes from the constructor or
 * setActivity, not from attachView. deleteCard needs it attached to reach the Application and to
 * host the CardDeleteSubscriber. detachView clears it and calls unsubscribe.
 */
package app.bankcard;

import android.app.Activity;

import cn.garnevex.jobking.activity.bankcard.CardManageActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardManagePresenter extends BasePresenter {
    @Nullable
    public CardManageActivity activity;

    /**
     * A null activity is accepted here, but deleteCard then throws before sending anything.
     */
    public CardManagePresenter(@Nullable CardManageActivity cardManageActivity) {
        this.activity = cardManageActivity;
    }

    @Nullable
    public final CardManageActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@Nullable CardManageActivity cardManageActivity) {
        this.activity = cardManageActivity;
    }

    @Override
    public void detachView() {
        this.activity = null;
        // Runs after the field is nulled, so any result still delivered later makes
        // CardDeleteSubscriber throw.
        unsubscribe();
    }

    public final void deleteCard(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Activity current = this.activity;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The card id goes unchanged to deleteCard; the call runs on the IO scheduler and reports
        // on the main thread.
        Observable<BaseResponseInfo<Boolean>> observable = getApi(current.getApplication()).deleteCard(id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        CardManageActivity cardManageActivity = this.activity;
        if (cardManageActivity != null) {
            addSubscription(observable.subscribe(new CardDeleteSubscriber(this, cardManageActivity)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
