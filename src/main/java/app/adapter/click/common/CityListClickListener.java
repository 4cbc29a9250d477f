package app.adapter.click.common;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.common.CityListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CityListClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final Ref.ObjectRef holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // A listener is optional. Without one, the click does nothing.
        if (CityListAdapter.getListener(adapter) != null) {
            ItemClickCallback listener = CityListAdapter.getListener(adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // This reports the holder's itemView, cast from holder.element, rather than the clicked
            // view.
            listener.onItemClick(((CityListAdapter.CityListItemVH) holder.element).itemView, position);
        }

    }

    public CityListClickListener(CityListAdapter adapter, Ref.ObjectRef holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
