/*
 * Item click handler for the order list. It takes the record at the clicked position from the
 * fragment's record list, casts it to an order, and opens the order details screen from the
 * fragment's activity.
 */
package app.fragment.listener;

import android.view.View;

import app.callback.ItemClickCallback;
import cn.garnevex.jobking.activity.user.OrderDetailsActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.fragment.MyOrdersFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OrderItemClickListener implements ItemClickCallback {
    public final MyOrdersFragment fragment;

    public OrderItemClickListener(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NotNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        OrderDetailsActivity.Companion companion = OrderDetailsActivity.Companion;
        BaseActivity activity = fragment.getMBaseActivity();
        // The position must index the same record list the adapter shows. A stale position after a
        // reload opens a different order or fails.
        Object obj = MyOrdersFragment.getMRecords(fragment).get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mRecords[position]");
        companion.launch(activity, (OrderInfo) obj);
    }
}
