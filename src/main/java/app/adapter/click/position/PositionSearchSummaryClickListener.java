/*
 * Forwards a click on a position search summary item to the adapter's item-click callback, passing
 * the holder's item view and the position captured at construction.
 */
package app.adapter.click.position;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.position.PositionSearchSummaryRetAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PositionSearchSummaryClickListener implements View.OnClickListener {
    public final PositionSearchSummaryRetAdapter adapter;
    public final PositionSearchSummaryRetAdapter.Holder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        ItemClickCallback listener;
        // When no callback is set, the click is dropped; the null check after the second read
        // throws only if the callback is cleared in between.
        if (PositionSearchSummaryRetAdapter.getListener(this.adapter) != null) {
            listener = PositionSearchSummaryRetAdapter.getListener(this.adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The holder's itemView is passed rather than the view that received the click, so the
            // callback always gets the whole item.
            listener.onItemClick(((PositionSearchSummaryRetAdapter.Holder) this.holder).itemView, this.position);
        }
    }

    public PositionSearchSummaryClickListener(PositionSearchSummaryRetAdapter adapter,
                                              PositionSearchSummaryRetAdapter.Holder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
