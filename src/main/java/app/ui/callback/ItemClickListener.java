package app.ui.callback;

import android.view.View;

import cn.garnevex.jobking.base.BaseListAdapter;

/**
 * Forwards a row click to its view holder, together with the item position captured at construction.
 */
public final class ItemClickListener implements View.OnClickListener{
    public final BaseListAdapter.BaseViewHolder holder;
    public final int position;

    public ItemClickListener(BaseListAdapter.BaseViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(@org.jetbrains.annotations.NotNull View v) {
        holder.onItemClick(v, position);
    }
}
