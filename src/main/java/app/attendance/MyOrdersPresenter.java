/*
 * Loads pages of the user's orders for MyOrdersFragment. loadOrders builds the request from the
 * fragment's hosting activity, runs it on the IO scheduler, delivers results on the Android main
 * thread and registers the subscription with the base presenter. OrdersLoadCallback reads the
 * fragment back through getFragment, so the fragment must stay set until the response arrives.
 */
package app.attendance;

import app.constants.AppConfig;
import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.fragment.MyOrdersFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.Nullable;

public final class MyOrdersPresenter extends BasePresenter {

  @Nullable
  public MyOrdersFragment fragment;

  public MyOrdersPresenter(@Nullable MyOrdersFragment fragment) {
    this.fragment = fragment;
  }

  public final void setFragment(@Nullable MyOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Nullable
  public final MyOrdersFragment getFragment() {
    return fragment;
  }

  @Override
  public void detach() {
    // Once the fragment is cleared, any callback still delivered afterwards sees null and throws
    // NullPointerException instead of calling the fragment.
    fragment = null;
    unsubscribe();
  }

  /**
   * Requests the given page with a fixed size of 20. It throws NullPointerException if the
   * fragment is null.
   */
  public final void loadOrders(int page) {
    BaseFragment fragment = this.fragment;
    if (fragment == null) { Intrinsics.throwNpe(); throw null; }
    BaseActivity activity = fragment.getMBaseActivity();
    Observable<BaseResponseInfo<ArrayList<OrderInfo>>> observable = getApi(activity.getApplication())
        .getMyOrders(page, AppConfig.PAGE_SIZE)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable
        .subscribe(new OrdersLoadCallback(this, activity, false)));
  }
}
