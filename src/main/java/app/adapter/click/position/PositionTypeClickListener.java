/*
 * Forwards a click on a position-type item to the adapter's item-click callback, with the clicked
 * view and the position fixed at construction; with no callback set, the click is ignored.
 */
package app.adapter.click.position;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.position.PositionTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PositionTypeClickListener implements View.OnClickListener {
    public final PositionTypeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (PositionTypeAdapter.getListener(this.adapter) != null) {
            // The callback is read again; the null check throws only if it became null after the
            // first check.
            ItemClickCallback listener = PositionTypeAdapter.getListener(this.adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // A null view throws here, so the callback always receives a non-null view.
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            listener.onItemClick(view, this.position);
        }
    }

    public PositionTypeClickListener(PositionTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
