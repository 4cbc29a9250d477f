/*
 * Requests the next page of wage records when the list asks for more, using the page counter kept
 * on the activity and shared with the refresh listener.
 */
package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    public final WageRecordsActivity activity;

    @Override
    public final void onLoadMore() {
        // The counter is advanced before loading, so if page 2 was last loaded, page 3 is
        // requested.
        WageRecordsActivity.setCurrentPage(this.activity, WageRecordsActivity.getCurrentPage(this.activity) + 1);
        WageRecordsActivity.getPresenter(this.activity).loadRecords(WageRecordsActivity.getCurrentPage(this.activity));
    }

    public WageRecordsLoadMoreListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
