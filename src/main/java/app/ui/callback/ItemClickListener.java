package app.ui.callback;

import android.view.View;

import cn.garnevex.jobking.base.BaseListAdapter;

import h.l.b.ha;

/**
 * Forwards a row click to its view holder, together with the item captured at construction.
 */
public final class ItemClickListener implements View.OnClickListener{
    public final BaseListAdapter.BaseViewHolder holder;
    public final ha.f_2 item;

    public ItemClickListener(BaseListAdapter.BaseViewHolder holder, ha.f_2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(@k.c.a.d_2 View v) {
        // item.a is read at click time, so changes made to it after construction are seen.
        holder.onItemClick(v, item.a);
    }
}
