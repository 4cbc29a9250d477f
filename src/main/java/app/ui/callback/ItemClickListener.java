package app.ui.callback;

import android.view.View;

import cn.garnevex.jobking.base.BaseListAdapter;

import kotlin.jvm.internal.Ref;

/**
 * Forwards a row click to its view holder, together with the item captured at construction.
 */
public final class ItemClickListener implements View.OnClickListener{
    public final BaseListAdapter.BaseViewHolder holder;
    public final Ref.IntRef item;

    public ItemClickListener(BaseListAdapter.BaseViewHolder holder, Ref.IntRef item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(@org.jetbrains.annotations.NotNull View v) {
        // item.element is read at click time, so changes made to it after construction are seen.
        holder.onItemClick(v, item.element);
    }
}
