/*
 * An RxJava subscriber that passes each emitted item to onResult and, when showLoading is set,
 * ties the activity's loading view to the life of the subscription. onError and onCompleted are
 * empty here. Subclasses react by overriding onResult or those two methods.
 */
package app.net;

import cn.garnevex.jobking.base.BaseActivity;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Hands each result to onResult; shows the activity's loading view while the request runs
 * when asked to.
 */
public class BaseDefaultSubscriber<T> extends Subscriber<T> {
    public final BaseActivity activity;
    public final boolean showLoading;

    /**
     * This constructor shows the loading view by default.
     */
    public BaseDefaultSubscriber(BaseActivity activity) {
        this(activity, true);
    }

    public BaseDefaultSubscriber(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // RxJava calls onStart before the source emits anything, so the loading view appears
        // before any result arrives.
        if (showLoading) {
            activity.showLoading();
            // The loading view goes once the request ends, however it ends
            add(Subscriptions.create(activity::dismissLoading));
        }
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    /**
     * This method is empty by default. Subclasses override it to use each item.
     */
    public void onResult(T t) {
    }

    // The loading view, when shown, goes with the unsubscription that follows either end
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
