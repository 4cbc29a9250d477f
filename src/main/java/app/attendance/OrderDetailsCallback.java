/*
 * Handles the response to OrderDetailsPresenter's under-order request and forwards it to
 * OrderDetailsActivity. The activity is fetched from the presenter at delivery time. The
 * showLoading flag is passed unchanged to SpecialSubscriber, and loadUserUnderOrders always passes
 * false.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserUnderOrderInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers the under-order list to the presenter's activity. A failed response or an error goes
 * through onRecordsGetFailure with the presenter's error message.
 */
public final class OrderDetailsCallback extends SpecialSubscriber<ArrayList<UserUnderOrderInfo>> {

  public final OrderDetailsPresenter presenter;

  public OrderDetailsCallback(OrderDetailsPresenter presenter, BaseActivity activity, boolean showLoading) {
    super(activity, showLoading);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<ArrayList<UserUnderOrderInfo>> ret) {
    // The response's own success flag picks the branch: a delivered response that reports failure
    // is converted by getErrorMsg(ret), while exceptions go through onErr and the Throwable
    // overload, ending in the same onRecordsGetFailure.
    if (ret.isSuccess()) {
      OrderDetailsActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.onRecordsGetSuccess(ret.getContent());
    } else {
      OrderDetailsActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.onRecordsGetFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    OrderDetailsActivity activity = presenter.getActivity();
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    activity.onRecordsGetFailure(presenter.getErrorMsg(throwable));
  }
}
