/*
 * Forwards a click to the bind-card popup adapter's listener field, with the clicked view and the
 * position given at construction; the field is read with no null check, so it needs a value before
 * any click.
 */
package app.adapter.click.card;

import android.view.View;

import cn.garnevex.jobking.adapter.card.PopBindCardAdapter;

public class PopBindCardClickListener implements View.OnClickListener {
    public final PopBindCardAdapter adapter;
    public final int position;

    public PopBindCardClickListener(PopBindCardAdapter popBindCardAdapter, int i) {
        this.adapter = popBindCardAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position);
    }
}
