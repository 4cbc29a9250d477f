/*
 * On refresh, resets the activity's page counter to 1 and asks the presenter for that first page;
 * later load-more calls count up from this value.
 */
package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    public final WageRecordsActivity activity;

    @Override
    public final void onRefresh() {
        WageRecordsActivity.setCurrentPage(this.activity, 1);
        WageRecordsActivity.getPresenter(this.activity).loadRecords(WageRecordsActivity.getCurrentPage(this.activity));
    }

    public WageRecordsRefreshListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
