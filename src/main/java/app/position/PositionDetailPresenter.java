/*
 * Loads one position's details for PositionDetailActivity. loadDetail passes jobId to the API's
 * loadDetail, subscribes on the io scheduler, observes on the Android main thread and subscribes a
 * PositionDetailSubscriber, which reports back to the activity. The Subscription goes to
 * addSubscription, and detach nulls the activity and calls unsubscribe().
 */
package app.position;

import cn.garnevex.jobking.activity.position.PositionDetailActivity;

import app.ui.callback.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PositionDetailPresenter extends BasePresenter {
    @Nullable
    public PositionDetailActivity activity;

    public PositionDetailPresenter(@Nullable PositionDetailActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final PositionDetailActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    /**
     * activity must be non-null here; calling this on a detached presenter throws
     * NullPointerException at getApplication().
     */
    public final void loadDetail(@NotNull String jobId) {
        Subscription subscription = getApi(activity.getApplication())
                .loadDetail(jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PositionDetailSubscriber(this, activity));
        addSubscription(subscription);
    }
}
