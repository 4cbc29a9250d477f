package app.adapter.click.common;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.common.CityListAdapter;

import h.l.b.I;
import h.l.b.ha;

public final class CityListClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final ha.h_2 holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // A listener is optional. Without one, the click does nothing.
        if (CityListAdapter.getListener(adapter) != null) {
            ItemClickCallback listener = CityListAdapter.getListener(adapter);
            if (listener == null) {
                I.e();
                throw null;
            }

            // This reports the holder's itemView, cast from holder.a, rather than the clicked
            // view.
            listener.onItemClick(((CityListAdapter.CityListItemVH) holder.a).itemView, position);
        }

    }

    public CityListClickListener(CityListAdapter adapter, ha.h_2 holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
