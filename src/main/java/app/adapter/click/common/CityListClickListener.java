/*
 * Forwards a click on a city-list row to the adapter's item-click callback, together with the
 * position captured when this listener was built.
 */
package app.adapter.click.common;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.common.CityListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CityListClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final CityListAdapter.CityListItemVH holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // With no callback set, the click does nothing; the second read below throws only if the
        // callback is cleared between the two reads.
        if (CityListAdapter.getListener(adapter) != null) {
            ItemClickCallback listener = CityListAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // This reports the holder's itemView rather than the clicked view.
            listener.onItemClick(holder.itemView, position);
        }

    }

    public CityListClickListener(CityListAdapter adapter, CityListAdapter.CityListItemVH holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
