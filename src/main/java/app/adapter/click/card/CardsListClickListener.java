/*
 * Forwards a click on a card-list item to the adapter's item-click callback, with the clicked view
 * and the position stored at construction.
 */
package app.adapter.click.card;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.card.CardsListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CardsListClickListener implements View.OnClickListener {
    public final CardsListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        // There is no early return here: when no callback is set, every click throws a
        // null-pointer exception.
        ItemClickCallback listener = CardsListAdapter.getListener(
                adapter);
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A null view also throws, before the callback is reached.
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        listener.onItemClick(v, position);
    }

    public CardsListClickListener(CardsListAdapter adapter,
                                  int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
