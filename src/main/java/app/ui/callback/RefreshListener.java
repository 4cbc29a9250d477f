/*
 * Bridges the list widget's pull-to-refresh callback to BaseListActivity's page counter and reload
 * method.
 */
package app.ui.callback;

import cn.garnevex.jobking.base.BaseListActivity;

/**
 * Resets to the first page and reloads the list.
 */
public final class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    public final BaseListActivity activity;

    public RefreshListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 means a later load-more asks for page 2.
        BaseListActivity.setCurrentPage(activity, 1);
        activity.onRefreshList(BaseListActivity.getCurrentPage(activity));
    }
}
