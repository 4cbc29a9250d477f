/*
 * Forwards a click on a bottom-navigation item to the adapter's item-click callback, passing the
 * holder's item view and the position fixed when this listener was created. With no callback set,
 * the click does nothing.
 */
package app.adapter.click;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.BottomNavAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavClickListener implements View.OnClickListener {
    public final BottomNavAdapter adapter;
    public final BottomNavAdapter.Holder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        if (BottomNavAdapter.getListener(
                adapter) != null) {
            // The callback is read a second time; the null check throws only if it became null
            // between the two reads.
            ItemClickCallback listener =
                    BottomNavAdapter.getListener(
                            adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The holder's itemView is reported rather than the clicked view, so the two differ
            // when this listener is attached to a child view.
            listener.onItemClick(
                    holder.
                            itemView, position);
        }

    }

    public BottomNavClickListener(BottomNavAdapter adapter, BottomNavAdapter.Holder holder,
                                  int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
