package app.activity.handlers;

import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.bean.user.OrderInfo;

import app.attendance.OrderDetailsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class OrderRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    public final OrderDetailsActivity activity;

    /**
     * Refresh always restarts at page 1, then reloads with the order's apply date and recruit id.
     * The order info must be set before this fires, or Intrinsics.throwNpe() is reached.
     */
    @Override public final void onRefresh() {
        OrderDetailsActivity.setCurrentPage(this.activity, 1);
        OrderDetailsPresenter presenter = OrderDetailsActivity.getPresenter(this.activity);
        int currentPage = OrderDetailsActivity.getCurrentPage(this.activity);
        OrderInfo orderInfo = OrderDetailsActivity.getOrderInfo(this.activity);
        if (orderInfo == null) {
            Intrinsics.throwNpe();
        }
        String applyDate = orderInfo.getApplyDate();
        OrderInfo orderInfo2 = OrderDetailsActivity.getOrderInfo(this.activity);
        if (orderInfo2 == null) {
            Intrinsics.throwNpe();
        }
        presenter
                .loadUserUnderOrders(currentPage, applyDate, orderInfo2.getRecruitId());
    }

    public OrderRefreshListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }
}
