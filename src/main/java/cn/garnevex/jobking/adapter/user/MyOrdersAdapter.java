/*
 * Shows the agent's orders, one row per OrderInfo, and sends taps out through a stored
 * ItemClickCallback. Each bind fills three text views and attaches a new MyOrdersClickListener
 * made from this adapter and the position. That listener reads the callback back through the
 * static getListener. The fields are public and mutable, and the callback stays null until
 * setOnItemClickListener runs.
 */
package cn.garnevex.jobking.adapter.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.click.user.MyOrdersClickListener;
import app.callback.ItemClickCallback;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.OrderInfo;

import java.util.ArrayList;

/**
 * Lists the agent's orders: position, interview date and head count; a tap goes to the listener.
 */
public final class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.Holder> {

    public Context context;

    public ArrayList<OrderInfo> records;

    public ItemClickCallback listener;

    public MyOrdersAdapter(Context context, ArrayList<OrderInfo> records) {
        super();
        this.context = context;
        this.records = records;
    }

    public final void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    /**
     * Static accessor for click listeners that hold the adapter. It returns null if no callback
     * has been set.
     */
    public static final ItemClickCallback getListener(MyOrdersAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderInfo info = records.get(position);
        holder.name.setText(info.getPositionName());
        // Puts 面试时间： (interview time) before the date. The date string is not formatted here.
        holder.date.setText("面试时间：" + info.getApplyDate());
        // Appends 人 (people) to the count, so a count of 3 reads "3人".
        holder.count.setText(info.getCount() + "人");
        // A new listener per bind means a recycled view reports the position it shows now.
        holder.itemView.setOnClickListener(new MyOrdersClickListener(this, position));
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public AppCompatTextView name;

        public AppCompatTextView date;

        public AppCompatTextView count;

        public Holder(View itemView) {
            super(itemView);
            name = (AppCompatTextView) itemView.findViewById(R.id.item_my_order_name_tv);
            date = (AppCompatTextView) itemView.findViewById(R.id.item_my_order_date_tv);
            count = (AppCompatTextView) itemView.findViewById(R.id.item_my_order_count_tv);
        }
    }
}
