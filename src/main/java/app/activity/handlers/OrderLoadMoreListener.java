/*
 * Loads the next page of a user's orders. It raises the activity's current page by one and asks
 * the presenter to load that page for the order's apply date and recruit id.
 */
package app.activity.handlers;

import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.bean.user.OrderInfo;

import app.attendance.OrderDetailsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class OrderLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    public final OrderDetailsActivity activity;

    @Override public final void onLoadMore() {
        OrderDetailsActivity detailsActivity = this.activity;
        // The page is raised before the request, e.g. page 1 becomes 2 and page 2 is requested.
        OrderDetailsActivity.setCurrentPage(detailsActivity, OrderDetailsActivity
                .getCurrentPage(detailsActivity) + 1);
        OrderDetailsPresenter presenter = OrderDetailsActivity.getPresenter(this.activity);
        int currentPage = OrderDetailsActivity.getCurrentPage(this.activity);
        OrderInfo orderInfo = OrderDetailsActivity.getOrderInfo(this.activity);
        // The order info must be set before paging starts; null reaches throwNpe() before any
        // request. It is read twice, once for each field.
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

    public OrderLoadMoreListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }
}
