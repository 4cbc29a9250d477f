/*
 * Submits a position application for ApplyActivity. apply wraps positionId, recruitId and the
 * CustomerInfo list in a PositionApplyBody and posts it through the API reached via the activity's
 * Application. The request is subscribed on the io scheduler and observed on the Android main
 * thread, where ApplySubscriber passes the Boolean result or an error message to the activity.
 * detach nulls the activity and calls unsubscribe().
 */
package app.position;

import cn.garnevex.jobking.activity.position.ApplyActivity;
import cn.garnevex.jobking.bean.CustomerInfo;
import cn.garnevex.jobking.bean.position.PositionApplyBody;

import app.ui.callback.BasePresenter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ApplyPresenter extends BasePresenter {
    @Nullable
    public ApplyActivity activity;

    public ApplyPresenter(@Nullable ApplyActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable ApplyActivity ac) {
        activity = ac;
    }

    @Nullable
    public final ApplyActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }

    /**
     * Requires an attached activity, since getApplication() is called on it before the request
     * body is sent.
     */
    public final void apply(@NotNull String positionId, @NotNull String recruitId,
            @NotNull ArrayList<CustomerInfo> users) {
        PositionApplyBody requestBody = new PositionApplyBody(positionId, recruitId, users);
        Subscription subscription = getApi(activity.getApplication()).apply(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApplySubscriber(this, activity));

        addSubscription(subscription);
    }
}
