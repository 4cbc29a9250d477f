/*
 * Runs two keyword searches for PositionSearchActivity: searchSummary feeds
 * PositionSearchSummaryRet lists to the summary callbacks, and searchPositions feeds pages of
 * PositionDetailInfo to the search callbacks. Both reach the API through the activity's
 * Application, subscribe on the io scheduler, observe on the Android main thread and then apply a
 * 500 ms debounce. Each registers its Subscription with addSubscription. detach nulls the activity
 * and calls unsubscribe().
 */
package app.position;

import cn.garnevex.jobking.activity.position.PositionSearchActivity;

import app.ui.callback.BasePresenter;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PositionSearchPresenter extends BasePresenter {
    @Nullable
    public PositionSearchActivity activity;

    public PositionSearchPresenter(@Nullable PositionSearchActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable PositionSearchActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final PositionSearchActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    /**
     * Each call starts its own request and Subscription, and a null activity throws at
     * getApplication().
     */
    public final void searchSummary(@NotNull String keyWord) {
        Subscription subscription = getApi(activity.getApplication())
                .searchSummary(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribe(new PositionSearchSummarySubscriber(this, activity));
        addSubscription(subscription);
    }

    /**
     * page is forwarded to searchPositions unchanged. Scheduling and debounce match searchSummary,
     * and results go to the detail-list subscriber.
     */
    public final void searchPositions(@NotNull String keyWord, int page) {
        Subscription subscription = getApi(activity.getApplication())
                .searchPositions(keyWord, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribe(new PositionSearchDetailSubscriber(this, activity));
        addSubscription(subscription);
    }
}
