/*
 * Fetches one page of the users under an order, filtered by apply date and recruit id, for
 * OrderDetailsActivity. loadUserUnderOrders gets the API from the activity's application, runs the
 * call on the IO scheduler and observes it on the main thread. It registers the subscription with
 * the base presenter through addSubscription, and detach clears the activity and then calls
 * unsubscribe.
 */
package app.attendance;

import android.app.Activity;

import app.constants.AppConfig;
import app.net.ApiManager;
import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserUnderOrderInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderDetailsPresenter extends BasePresenter {

  @Nullable
  public OrderDetailsActivity activity;

  public OrderDetailsPresenter(@Nullable OrderDetailsActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable OrderDetailsActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final OrderDetailsActivity getActivity() {
    return activity;
  }

  @Override
  public void detach() {
    activity = null;
    unsubscribe();
  }

  /**
   * Requires an attached activity; if the activity is null it throws NullPointerException before
   * any request is built. The page size always comes from AppConfig.PAGE_SIZE, so callers choose
   * only the page number.
   */
  public final void loadUserUnderOrders(int page, @NotNull String applyDate, @NotNull String recruitId) {
    Activity activity = this.activity;
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    ApiManager api = getApi(activity.getApplication());
    Observable<BaseResponseInfo<ArrayList<UserUnderOrderInfo>>> observable = api
        .getUserUnderOrders(page, AppConfig.PAGE_SIZE, applyDate, recruitId)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    OrderDetailsActivity currentActivity = this.activity;
    if (currentActivity == null) { Intrinsics.throwNpe(); throw null; }
    addSubscription(observable
        .subscribe(new OrderDetailsCallback(this, currentActivity, false)));
  }
}
