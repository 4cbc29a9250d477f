/*
 * Passes a click on a person-list row to the adapter's item-click callback, with the clicked view
 * and the position captured at construction; with no callback set, the click is dropped.
 */
package app.adapter.click;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.PersonListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PersonListClickListener implements View.OnClickListener {
    public final PersonListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        if (PersonListAdapter.getListener(this.adapter) != null) {
            // Second read of the callback; the null check throws only if it was cleared after the
            // first check.
            ItemClickCallback listener = PersonListAdapter.getListener(this.adapter);
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The position is the one given when the listener was built, so it is stale if rows
            // move without being rebound.
            listener.onItemClick(it, this.position);
        }
    }

    public PersonListClickListener(PersonListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
