/*
 * Bridges the list widget's load-more callback to BaseListActivity's page counter and reload
 * method.
 */
package app.ui.callback;

import cn.garnevex.jobking.base.BaseListActivity;

/**
 * Advances to the next page and reloads the list.
 */
public final class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    public final BaseListActivity activity;

    public LoadMoreListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onLoadMore() {
        // Bumps the stored page first so the reload reads the new value: page 3 becomes 4, then
        // onRefreshList(4) runs.
        BaseListActivity.setCurrentPage(activity, BaseListActivity.getCurrentPage(activity) + 1);
        activity.onRefreshList(BaseListActivity.getCurrentPage(activity));
    }
}
