/*
 * Forwards a click to the card-list popup adapter's listener field, with the clicked view and the
 * position given at construction; the field is read with no null check, so it needs a value before
 * any click.
 */
package app.adapter.click.card;

import android.view.View;

import cn.garnevex.jobking.adapter.card.PopCardsListAdapter;

public class PopCardsListClickListener implements View.OnClickListener {
    public final PopCardsListAdapter adapter;
    public final int position;

    public PopCardsListClickListener(PopCardsListAdapter popCardsListAdapter, int i) {
        this.adapter = popCardsListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position);
    }
}
