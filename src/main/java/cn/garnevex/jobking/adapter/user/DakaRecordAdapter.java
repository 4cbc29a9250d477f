/*
 * Binds one day's clock-in records to rows, one row per DakaRecordInfo in list order. The adapter
 * never reacts to taps and never changes the list; it only reads records by position. Both fields
 * are public and final, so callers can reach the same list but cannot swap it.
 */
package cn.garnevex.jobking.adapter.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.DakaRecordInfo;

import java.util.ArrayList;

/**
 * Lists the clock-ins of one day: on-work or off-work, the time and the address.
 */
public final class DakaRecordAdapter extends RecyclerView.Adapter<DakaRecordAdapter.Holder> {

    public final Context context;

    /**
     * Read directly on each bind. A change to this list shows only after the adapter is notified.
     */
    public final ArrayList<DakaRecordInfo> records;

    public DakaRecordAdapter(Context context, ArrayList<DakaRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_daka_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DakaRecordInfo info = records.get(position);
        // isOnWork picks the label: true shows 上班打卡 (on-work clock-in) and false shows 下班打卡
        // (off-work clock-in).
        holder.typeTv.setText(info.isOnWork() ? "上班打卡" : "下班打卡");
        holder.timeTv.setText(info.getTime());
        holder.addressTv.setText(info.getAddress());
    }

    /**
     * Looks up the three text views once at creation, so each bind only sets text.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView typeTv;
        public final AppCompatTextView timeTv;
        public final AppCompatTextView addressTv;

        public Holder(View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.item_daka_record_type_tv);
            timeTv = itemView.findViewById(R.id.item_daka_record_time_tv);
            addressTv = itemView.findViewById(R.id.item_daka_record_address_tv);
        }
    }
}
