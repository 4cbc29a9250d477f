/*
 * Load-more handler for the order list. It increments the fragment's page counter and loads that
 * page from the presenter, so after a refresh to page 1 the first load-more fetches page 2.
 */
package app.fragment.listener;

import cn.garnevex.jobking.fragment.MyOrdersFragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public final class OrderLoadMoreListener implements OnLoadMoreListener {
    public final MyOrdersFragment fragment;

    public OrderLoadMoreListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        MyOrdersFragment orderFragment = fragment;
        int previousPage = MyOrdersFragment.getCurrentPage(orderFragment) + 1;
        MyOrdersFragment.setCurrentPage(orderFragment, previousPage);
        MyOrdersFragment.getMPresenter(fragment).loadOrders(MyOrdersFragment.getCurrentPage(fragment));
    }
}
