/*
 * Routes the result of MyOrdersPresenter's order-page request to MyOrdersFragment, reading the
 * fragment from the presenter when the result arrives. On success the order list goes to
 * onRecordsGetSuccess. A failed response or an error becomes a message through getErrorMsg and
 * goes to onRecordsGetFailure.
 */
package app.attendance;

import app.net.SpecialSubscriber;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.fragment.MyOrdersFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class OrdersLoadCallback extends SpecialSubscriber<ArrayList<OrderInfo>> {

  public final MyOrdersPresenter presenter;

  /**
   * showLoading goes straight to the superclass, and loadOrders always passes false.
   */
  public OrdersLoadCallback(MyOrdersPresenter presenter, BaseActivity activity, boolean showLoading) {
    super(activity, showLoading);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<ArrayList<OrderInfo>> ret) {
    if (ret.isSuccess()) {
      MyOrdersFragment fragment = presenter.getFragment();
      if (fragment == null) { Intrinsics.throwNpe(); throw null; }
      fragment.onRecordsGetSuccess(ret.getContent());
    } else {
      MyOrdersFragment fragment = presenter.getFragment();
      if (fragment == null) { Intrinsics.throwNpe(); throw null; }
      fragment.onRecordsGetFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    // onErr and the failure branch of onComplete both end in onRecordsGetFailure, so the fragment
    // can tell a server-reported failure from an exception only by the message text.
    MyOrdersFragment fragment = presenter.getFragment();
    if (fragment == null) { Intrinsics.throwNpe(); throw null; }
    fragment.onRecordsGetFailure(presenter.getErrorMsg(throwable));
  }
}
