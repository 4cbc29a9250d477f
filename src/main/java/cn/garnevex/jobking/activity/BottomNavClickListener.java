/*
 * Connects the bottom navigation's item clicks to MainActivity. The clicked position goes straight
 * to selectTab, and the view is ignored.
 */
package cn.garnevex.jobking.activity;

import android.view.View;

import app.callback.ItemClickCallback;

/**
 * A tap on a bottom tab shows that tab.
 */
public final class BottomNavClickListener implements ItemClickCallback {
    public final MainActivity activity;

    public BottomNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectTab(position);
    }
}
