/*
 * Refresh handler for the order list. It resets the fragment's page counter to 1 and reloads that
 * page, which OrderLoadMoreListener then counts up from.
 */
package app.fragment.listener;

import cn.garnevex.jobking.fragment.MyOrdersFragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public final class OrderRefreshListener implements OnRefreshListener {
    public final MyOrdersFragment fragment;

    public OrderRefreshListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MyOrdersFragment.setCurrentPage(fragment, 0x01);
        MyOrdersFragment.getMPresenter(fragment).loadOrders(MyOrdersFragment.getCurrentPage(fragment));
    }
}
