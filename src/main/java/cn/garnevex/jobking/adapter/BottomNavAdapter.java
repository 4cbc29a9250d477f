/*
 * RecyclerView adapter for the bottom tabs. Each row reads a BottomNavMenuInfo and uses its
 * selected flag to choose either the selected icon with colorPrimary text or the unselected icon
 * with black_999999 text. Clicks go through a BottomNavClickListener built from this adapter, the
 * holder and the position, which reaches the callback through the static getListener. The
 * selection state lives in the menu objects, so whoever changes a selected flag must notify the
 * adapter before the row redraws.
 */
package cn.garnevex.jobking.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.click.BottomNavClickListener;
import app.callback.ItemClickCallback;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.common.BottomNavMenuInfo;


import java.util.ArrayList;

/**
 * The main screen's bottom tabs: each shows its selected or unselected icon and its title; a tap
 * goes to the listener with the tab's position.
 */
public class BottomNavAdapter extends RecyclerView.Adapter<BottomNavAdapter.Holder> {

    public Context context;
    public ArrayList<BottomNavMenuInfo> menuList;
    /**
     * Null until setOnItemClickListener is called; getListener returns it unchanged.
     */
    public ItemClickCallback listener;

    public BottomNavAdapter(Context context, ArrayList<BottomNavMenuInfo> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    public static ItemClickCallback getListener(BottomNavAdapter adapter) {
        return adapter.listener;
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_nav, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BottomNavMenuInfo menu = menuList.get(position);
        // The icon and the text colour both follow getSelected, so they always switch together.
        holder.icon.setImageResource(menu.getSelected() ? menu.getSelectedIcon() : menu.getUnselectedIcon());
        holder.title.setText(menu.getTitle());
        holder.title.setTextColor(context.getResources().getColor(menu.getSelected() ? R.color.colorPrimary : R.color.black_999999));
        // A new listener is made on every bind, so a reused holder carries its current position.
        holder.itemView.setOnClickListener(new BottomNavClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // Row count follows the caller's list as it is at the moment of the call.
        return menuList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public AppCompatImageView icon;
        public AppCompatTextView title;

        public Holder(View view) {
            super(view);
            icon = (AppCompatImageView) view.findViewById(R.id.item_bottom_nav_icon);
            title = (AppCompatTextView) view.findViewById(R.id.item_bottom_nav_title);
        }
    }
}
