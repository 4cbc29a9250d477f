/*
 * Loads the company list for CompanySelectActivity. loadCompanies calls getCompanies on the API
 * reached through the activity's Application, subscribes on the io scheduler, observes on the
 * Android main thread and hands results to ApplyDetailListSubscriber. The Subscription goes to
 * addSubscription, and detach nulls the activity and calls unsubscribe().
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.CompanySelectActivity;

import app.ui.callback.BasePresenter;

import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CompanySelectPresenter extends BasePresenter {
    @Nullable
    public CompanySelectActivity activity;

    public CompanySelectPresenter(@Nullable CompanySelectActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable CompanySelectActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final CompanySelectActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    /**
     * Needs an attached activity: with activity null, activity.getApplication() throws
     * NullPointerException before any request starts.
     */
    public final void loadCompanies() {
        Subscription subscription = getApi(activity.getApplication())
                .getCompanies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApplyDetailListSubscriber(this, activity));
        addSubscription(subscription);
    }
}
