/*
 * RecyclerView adapter over a caller-owned list of CustomerInfo. Each row shows name, phone and ID
 * card number, and only the delete button is clickable. That button gets a PersonListClickListener
 * built from this adapter and the row position, and it reads the callback through the static
 * getListener. The adapter never removes entries itself; changing the list and notifying the
 * adapter is up to whoever holds the list.
 */
package cn.garnevex.jobking.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.adapter.click.PersonListClickListener;
import app.callback.ItemClickCallback;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.CustomerInfo;

/**
 * The people added for an enrolment: name, phone and ID number, each row with a delete button.
 */
public final class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.Holder> {
    public final BaseActivity context;
    public final ArrayList<CustomerInfo> list;
    /**
     * Null until setOnDeleteListener is called; getListener returns it unchanged.
     */
    public ItemClickCallback listener;

    public PersonListAdapter(BaseActivity context, ArrayList<CustomerInfo> list) {
        this.context = context;
        this.list = list;
    }

    public final void setOnDeleteListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public static ItemClickCallback getListener(PersonListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomerInfo info = list.get(position);
        holder.nameTv.setText(info.getName());
        holder.phoneTv.setText(info.getPhone());
        holder.idCardTv.setText(info.getIdCard());
        // The listener is rebuilt on every bind, so a recycled row carries the position it was
        // last bound to.
        holder.deleteBtn.setOnClickListener(new PersonListClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count reflects the caller's latest changes.
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameTv;
        public final AppCompatTextView phoneTv;
        public final AppCompatTextView idCardTv;
        public final AppCompatImageView deleteBtn;

        public Holder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_person_name_tv);
            phoneTv = itemView.findViewById(R.id.item_person_phone_tv);
            idCardTv = itemView.findViewById(R.id.item_person_idcard_tv);
            deleteBtn = itemView.findViewById(R.id.item_person_delete_btn);
        }
    }
}
