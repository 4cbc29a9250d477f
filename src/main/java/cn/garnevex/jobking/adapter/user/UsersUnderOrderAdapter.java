/*
 * Binds the people enrolled under one order to rows, one per UserUnderOrderInfo, with name, phone
 * and status text. It reads the list by position on each bind and handles no taps. The fields are
 * public and not final, so a caller may replace the list; the rows change only after the adapter
 * is notified.
 */
package cn.garnevex.jobking.adapter.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.UserUnderOrderInfo;

import java.util.ArrayList;

/**
 * Lists the people under one order: name, phone and enrolment status.
 */
public final class UsersUnderOrderAdapter extends RecyclerView.Adapter<UsersUnderOrderAdapter.Holder> {

    public Context context;

    public ArrayList<UserUnderOrderInfo> records;

    public UsersUnderOrderAdapter(Context context, ArrayList<UserUnderOrderInfo> records) {
        super();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_under_order, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserUnderOrderInfo info = records.get(position);
        holder.name.setText(info.getName());
        holder.phone.setText(info.getPhone());
        // Shows the status text the record holds; no mapping from codes happens here.
        holder.status.setText(info.getStatus());
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public AppCompatTextView name;

        public AppCompatTextView phone;

        public AppCompatTextView status;

        /**
         * The three views are found once here, so each bind just sets text.
         */
        public Holder(View itemView) {
            super(itemView);
            name = (AppCompatTextView) itemView.findViewById(R.id.item_user_under_order_name_tv);
            phone = (AppCompatTextView) itemView.findViewById(R.id.item_user_under_order_phone_tv);
            status = (AppCompatTextView) itemView.findViewById(R.id.item_user_under_order_status_tv);
        }
    }
}
