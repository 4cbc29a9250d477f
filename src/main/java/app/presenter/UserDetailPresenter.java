/*
 * Runs the logout request for UserDetailInfoActivity. checkStatus builds the logout call from the
 * attached activity's Application, subscribes on io, observes on the main thread and hands the
 * result to UserDetailObserver. It registers the subscription through addSubscription. detachView
 * nulls the activity and unsubscribes.
 */
package app.presenter;

import android.app.Activity;

import cn.garnevex.jobking.activity.user.UserDetailInfoActivity;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class UserDetailPresenter extends BasePresenter {
    @Nullable
    public UserDetailInfoActivity activity;

    public final void setActivity(@Nullable UserDetailInfoActivity userDetailInfoActivity) {
        this.activity = userDetailInfoActivity;
    }

    public UserDetailPresenter(@Nullable UserDetailInfoActivity userDetailInfoActivity) {
        this.activity = userDetailInfoActivity;
    }

    @Override
    public void checkStatus() {
        // Without an attached activity, checkStatus throws a null-pointer exception before any
        // request is built.
        Activity current = this.activity;
        if (current != null) {
            Observable observable = getApi(current.getApplication()).logout().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            UserDetailInfoActivity userDetailInfoActivity = this.activity;
            if (userDetailInfoActivity != null) {
                addSubscription(observable.subscribe(new UserDetailObserver(this, userDetailInfoActivity)));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Nullable
    public final UserDetailInfoActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detachView() {
        this.activity = null;
        unsubscribe();
    }
}
