package app.attendance;

import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.fragment.MyOrdersFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.Nullable;

/**
 * Drives the orders fragment. The fragment is nullable, but every load requires it to be set, and
 * detach clears it.
 */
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
    // The reference is cleared before unsubscribing, so the fragment is released even if
    // unsubscribe throws.
    fragment = null;
    unsubscribe();
  }

  /**
   * Requests the given page with a fixed size of 20. It throws NullPointerException if the
   * fragment or its base activity is null.
   */
  public final void loadOrders(int page) {
    Ref.ObjectRef<BaseActivity> activityRef = new Ref.ObjectRef<>();
    BaseFragment fragment = this.fragment;
    if (fragment == null) { Intrinsics.throwNpe(); throw null; }
    // The activity is held in an ObjectRef so the callback receives the same holder.
    activityRef.element = (BaseActivity) fragment.getMBaseActivity();
    BaseActivity currentActivity = activityRef.element;
    if (currentActivity == null) { Intrinsics.throwNpe(); throw null; }
    Observable<BaseResponseInfo<ArrayList<OrderInfo>>> observable = getApi(currentActivity.getApplication())
        .getMyOrders(page, 20)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    BaseActivity currentActivity1 = activityRef.element;
    if (currentActivity1 == null) { Intrinsics.throwNpe(); throw null; }
    addSubscription(observable
        .subscribe(new OrdersLoadCallback(this, activityRef, currentActivity1, false)));
  }
}
