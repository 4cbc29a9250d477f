/*
 * RecyclerView adapter for the city picker. Each row shows one CityInfo's name, and a tap is
 * wrapped in a CityListClickListener built from this adapter, the holder and the position. That
 * listener reads the callback through getListener. The city list belongs to the caller and is read
 * at bind time.
 */
package cn.garnevex.jobking.adapter.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.click.common.CityListClickListener;
import app.callback.ItemClickCallback;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.common.CityInfo;


import java.util.ArrayList;

/**
 * The city picker's rows, one city name each; a tap goes to the listener with the row's position.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityListItemVH> {

    public Context context;
    public ArrayList<CityInfo> cityList;
    /**
     * Null until setOnItemClickListener is called; getListener returns it unchanged.
     */
    public ItemClickCallback listener;

    public CityListAdapter(Context context, ArrayList<CityInfo> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    public static ItemClickCallback getListener(CityListAdapter adapter) {
        return adapter.listener;
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public CityListItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
        return new CityListItemVH(view);
    }

    @Override
    public void onBindViewHolder(CityListItemVH holder, int position) {
        holder.name.setText(cityList.get(position).getName());
        // A new listener on every bind keeps its position in step with reused holders.
        holder.itemView.setOnClickListener(new CityListClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the owner's changes need a notify call before they
        // show.
        return cityList.size();
    }

    public class CityListItemVH extends RecyclerView.ViewHolder {

        public AppCompatTextView name;

        public CityListItemVH(View view) {
            super(view);
            name = (AppCompatTextView) view.findViewById(R.id.item_city_list_name);
        }
    }
}
