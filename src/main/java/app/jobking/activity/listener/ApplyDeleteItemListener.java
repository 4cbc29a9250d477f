/*
 * Removes the entry at the clicked position from the list ApplyActivity exposes through
 * getCustomerList, then calls refreshList so the view matches the shorter list. The position must
 * be a valid index, since remove throws otherwise.
 */
package app.jobking.activity.listener;

import android.view.View;

import app.callback.ItemClickCallback;
import cn.garnevex.jobking.activity.position.ApplyActivity;

/**
 * Deletes a person from the enrolment list and redraws it with the new count.
 */
public final class ApplyDeleteItemListener implements ItemClickCallback {
    public final ApplyActivity activity;

    public ApplyDeleteItemListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ApplyActivity.getCustomerList(activity).remove(position);
        ApplyActivity.refreshList(activity);
    }
}
