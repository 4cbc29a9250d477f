/*
 * Binds a list of wage records into RecyclerView rows, each with an optional pay-month header
 * above the record's position name, pay day, period and formatted amount. Rows are grouped by pay
 * month. The adapter keeps a shared position-to-month map that onBindViewHolder fills in as rows
 * are bound, and indexOfValue reads it to decide which rows show a header and which show a
 * divider. Replacing the list through setRecords clears that map, so stale positions cannot hide
 * headers in the new list.
 */
package cn.garnevex.jobking.adapter.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.WageRecordInfo;

import java.util.ArrayList;
import java.util.Arrays;

public final class WageRecordsAdapter extends RecyclerView.Adapter<WageRecordsAdapter.Holder>{

    public Context context;

    /**
     * The list the adapter reads directly on every count and bind, so changes to it show up only
     * after the RecyclerView is told to refresh.
     */
    public ArrayList<WageRecordInfo> records;

    // Pay months that already got a header, keyed by adapter position.
    public SparseArray<String> monthHeaders;

    /**
     * Starts with an empty header map; headers are recorded lazily while binding, not computed up
     * front.
     */
    public WageRecordsAdapter(Context context, ArrayList<WageRecordInfo> wageRecordInfos) {
        super();
        this.context = context;
        this.records = wageRecordInfos;
        monthHeaders = new SparseArray<>();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<WageRecordInfo> getRecords() {
        return records;
    }

    @Override
    public int getItemCount() {
        // One row per record: the month header is part of a record's own row, so it adds no extra
        // positions.
        return records.size();
    }

    /**
     * Does not notify the RecyclerView; callers must trigger a refresh after replacing the list.
     * The month headers recorded for the old list are dropped.
     */
    public final void setRecords(ArrayList<WageRecordInfo> wageRecordInfos) {
        this.records = wageRecordInfos;
        clean();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToParent false lets the layout params come from the parent
        // while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wage_record, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WageRecordInfo wageRecordInfo = records.get(position);
        WageRecordInfo info = wageRecordInfo;
        // Show the month header for the first record of a month, otherwise a divider line.
        int index = indexOfValue(info.getPayMonth());
        // First time this month is seen: show the header and record this position as the month's
        // header row. For months [Jan, Jan, Feb], binding 0 records 0→Jan and binding 2 records
        // 2→Feb.
        if (index == -1){
            holder.getHeaderGroup().setVisibility(View.VISIBLE);
            holder.getLine().setVisibility(View.INVISIBLE);
            holder.getMonth().setText(info.getPayMonth());
            monthHeaders.put(position, info.getPayMonth());
        }else if (index == position){
            holder.getHeaderGroup().setVisibility(View.VISIBLE);
            holder.getLine().setVisibility(View.INVISIBLE);
            holder.getMonth().setText(info.getPayMonth());
        }else if(info.getPayMonth().equals(records.get(position - 1).getPayMonth())){
            holder.getHeaderGroup().setVisibility(View.GONE);
            holder.getLine().setVisibility(View.VISIBLE);
        }else {
            holder.getHeaderGroup().setVisibility(View.VISIBLE);
            holder.getLine().setVisibility(View.INVISIBLE);
            holder.getMonth().setText(info.getPayMonth());
        }

        holder.getCompany().setText(info.getPositionName());
        holder.getDate().setText(info.getPayDay());
        holder.getDuring().setText(info.getStart() + "至" + info.getEnd());

        // Types other than 1, 2 and 3 fall back to the residual salary text.
        String string = context.getResources().getString(R.string.residual_salary);
        switch (info.getType()){
            case 1:
                string =context.getResources().getString(R.string.weekly_wage);
                break;
            case 2:
                string =context.getResources().getString(R.string.residual_salary);
                break;
            case 3:
                string =context.getResources().getString(R.string.platform_subsidy);
                break;
        }
        Object[] args = new Object[1];
        args[0] = info.getAmount();
        // The chosen resource is used as a format string with the amount as its only argument.
        String format = String.format(string, Arrays.copyOf(args, args.length));
        // The formatted text is parsed as HTML so markup in the resource styles the amount.
        Spanned spanned = Html.fromHtml(format);

        holder.getWage().setText(spanned);
    }

    // Returns the position at which the given month's header was recorded, or -1 if it is not there.
    public final int indexOfValue(String value) {
        int index = -1;
        int size = monthHeaders.size() -1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                String month = monthHeaders.valueAt(i);
                if (month.equals(value)) {
                    index = monthHeaders.keyAt(i);
                    break;
                }else if (i == size) {
                    break;
                }else {
                    ++i;
                }
            };
        }
        return index;
    }

    /**
     * Dropping all recorded headers makes the next binds treat every month as unseen.
     */
    public final void clean(){
        monthHeaders.clear();
    }

    /**
     * Caches one row's views so binding does not search the view tree again.
     */
    public static final class Holder extends RecyclerView.ViewHolder{

        public AppCompatTextView month;

        public LinearLayout headerGroup;

        public AppCompatTextView company;

        public AppCompatTextView date;

        public AppCompatTextView wage;

        public AppCompatTextView during;

        public AppCompatTextView line;

        /**
         * Each view is cast to the type the adapter expects, so the layout's ids must point to
         * views of these classes or construction fails.
         */
        public Holder(View itemView) {
            super(itemView);
            View headerGroup = itemView.findViewById(R.id.item_wage_record_header_group);
            this.headerGroup = (LinearLayout) headerGroup;
            View month = itemView.findViewById(R.id.item_wage_record_month_tv);
            this.month = (AppCompatTextView) month;
            View company = itemView.findViewById(R.id.item_wage_record_company_tv);
            this.company = (AppCompatTextView) company;
            View date = itemView.findViewById(R.id.item_wage_record_date_tv);
            this.date = (AppCompatTextView) date;
            View wage = itemView.findViewById(R.id.item_wage_record_weeklywage_tv);
            this.wage = (AppCompatTextView) wage;
            View during = itemView.findViewById(R.id.item_wage_record_weekduring_tv);
            this.during = (AppCompatTextView) during;
            View line = itemView.findViewById(R.id.item_wage_record_line_tv);
            this.line = (AppCompatTextView) line;
        }

        public final void setHeaderGroup(LinearLayout linearLayout) {
            this.headerGroup = linearLayout;
        }

        public final AppCompatTextView getDate() {
            return date;
        }

        public final AppCompatTextView getDuring() {
            return during;
        }

        public final LinearLayout getHeaderGroup() {
            return headerGroup;
        }

        public final void setMonth(AppCompatTextView appCompatTextView) {
            this.month = appCompatTextView;
        }

        public final AppCompatTextView getMonth() {
            return month;
        }

        public final AppCompatTextView getWage() {
            return wage;
        }

        public final AppCompatTextView getCompany() {
            return company;
        }

        public final void setDate(AppCompatTextView appCompatTextView) {
            this.date = appCompatTextView;
        }

        public final void setDuring(AppCompatTextView appCompatTextView) {
            this.during = appCompatTextView;
        }

        public final void setLine(AppCompatTextView appCompatTextView) {
            this.line = appCompatTextView;
        }

        public final AppCompatTextView getLine() {
            return line;
        }

        public final void setWage(AppCompatTextView appCompatTextView) {
            this.wage = appCompatTextView;
        }

        public final void setCompany(AppCompatTextView appCompatTextView) {
            this.company = appCompatTextView;
        }
    }
}
