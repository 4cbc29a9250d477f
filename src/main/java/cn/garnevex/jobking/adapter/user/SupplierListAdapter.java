/*
 * Lists suppliers in the home tab's popup and marks the one whose supplierId equals that of
 * current. The selected row gets blue text and a visible mark; every other row gets dark text and
 * a hidden mark. Taps go to SupplierListClickListener, built from the adapter, the holder and the
 * position, which can fetch the stored callback through getListener. current is final and set at
 * construction, so moving the mark needs a new adapter.
 */
package cn.garnevex.jobking.adapter.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.adapter.click.user.SupplierListClickListener;
import app.callback.ItemClickCallback;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.SupplierInfo;

/**
 * The home tab's supplier popup: one row per supplier, the current one marked.
 */
public final class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.Holder> {
    public final Context context;
    public final ArrayList<SupplierInfo> list;
    /**
     * May be null; then no row is marked.
     */
    public final SupplierInfo current;
    public ItemClickCallback listener;

    public SupplierListAdapter(Context context, ArrayList<SupplierInfo> list, SupplierInfo current) {
        this.context = context;
        this.list = list;
        this.current = current;
    }

    public final void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public static ItemClickCallback getListener(SupplierListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_pop_supplier, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SupplierInfo info = list.get(position);
        // Matches by supplierId with equals, not by object identity. A null current, or a current
        // with a null id, selects nothing. If two rows share an id, both are marked.
        boolean selected = current != null && current.getSupplierId() != null
                && current.getSupplierId().equals(info.getSupplierId());
        holder.nameTv.setText(info.getSupplierName());
        // Colour and mark are set on every bind, in both cases, because a recycled row may still
        // show the previous row's state.
        holder.nameTv.setTextColor(context.getResources().getColor(selected ? R.color.blue_0098FF : R.color.black_333333));
        holder.selectTv.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new SupplierListClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to the adapter.
     */
    public final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameTv;
        public final AppCompatTextView selectTv;

        public Holder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_pop_supplier_name_tv);
            selectTv = itemView.findViewById(R.id.item_pop_supplier_select_tv);
        }
    }
}
