/*
 * Forwards a click on a supplier-list row to the adapter's item-click callback, passing the
 * holder's item view and the position captured at construction.
 */
package app.adapter.click.user;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.user.SupplierListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SupplierListClickListener implements View.OnClickListener {
    public final SupplierListAdapter adapter;
    public final SupplierListAdapter.Holder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // With no callback set, nothing happens; the null check after the second read throws only
        // if the callback was cleared between reads.
        if (SupplierListAdapter.getListener(adapter) != null) {
            ItemClickCallback listener = SupplierListAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The holder's itemView is reported rather than the clicked view, so the two differ
            // when this listener is attached to a child of the row.
            listener.onItemClick(holder.itemView, position);
        }
    }

    public SupplierListClickListener(SupplierListAdapter adapter, SupplierListAdapter.Holder holder,
                                     int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
