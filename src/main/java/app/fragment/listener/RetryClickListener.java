/*
 * Holds the home fragment and calls its pullToRefreshJobList on every click, whichever view was
 * clicked.
 */
package app.fragment.listener;

import android.view.View;

import cn.garnevex.jobking.fragment.HomeFragment;

/**
 * The empty view's retry button: reloads the positions from page 1.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public RetryClickListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        fragment.pullToRefreshJobList();
    }
}
