/*
 * Fetches one month's attendance records for DakaRecordsActivity. loadRecords passes month
 * unchanged to getAttendanceRecords, subscribes on the io scheduler and observes on the Android
 * main thread. DakaRecordsSubscriber then delivers the content to the activity, cast to Map. The
 * Subscription goes to addSubscription, and detach nulls the activity and calls unsubscribe().
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.DakaRecordsActivity;

import app.ui.callback.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DakaRecordsPresenter extends BasePresenter {
    @Nullable
    public DakaRecordsActivity activity;

    public DakaRecordsPresenter(@Nullable DakaRecordsActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable DakaRecordsActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final DakaRecordsActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    /**
     * Call only while attached, because a null activity fails at getApplication() before the
     * request is built.
     */
    public final void loadRecords(@NotNull String month) {
        Subscription subscription = getApi(activity.getApplication())
                .getAttendanceRecords(month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DakaRecordsSubscriber(this, activity));
        addSubscription(subscription);
    }
}
