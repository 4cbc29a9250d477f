/*
 * Forwards a click on an order item to the adapter's item-click callback, with the clicked view
 * and the position stored when this listener was created.
 */
package app.adapter.click.user;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.user.MyOrdersAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MyOrdersClickListener implements View.OnClickListener {
    public final MyOrdersAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        // With no callback set, the click is a no-op; the second read and its null check throw
        // only if the callback is cleared in between.
        if (MyOrdersAdapter.getListener(adapter) != null) {
            ItemClickCallback listener = MyOrdersAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A null view throws before the callback is called.
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            listener.onItemClick(v, position);
        }
    }

    public MyOrdersClickListener(MyOrdersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
