/*
 * Gives list screens an adapter that can put a header row before the item rows and turns adapter
 * positions into item indexes. Subclasses supply the item count and the holders, and each holder
 * draws itself from the item index. With a header, position 0 is the header and position n shows
 * item n-1.
 */
package cn.garnevex.jobking.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.ui.callback.ItemClickListener;

/**
 * Adapter of BaseListActivity's list: an optional header row, then one row per item. A click on
 * a row goes to its holder's onItemClick with the item's position.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * False by default. Set it before the list is shown, since both the item count and the view
     * types read it.
     */
    private boolean hasHeader;

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public abstract int getListCount();

    /**
     * Returns null by default, so a subclass that turns the header on must override this.
     */
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // Five items with a header give six rows; without a header, five.
        return getListCount() + (hasHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader && position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Items are numbered from 0 after the header
        int item = hasHeader && position > 0 ? position - 1 : position;
        // The header row also gets a listener and the index 0. With a header, positions 0 and 1
        // both map to index 0.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, item));
        holder.onBindViewHolder(item);
    }

    /**
     * Subclasses implement onBindViewHolder(int) and may override onItemClick, which does nothing
     * by default.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindViewHolder(int position);

        public void onItemClick(View view, int position) {
        }
    }
}
