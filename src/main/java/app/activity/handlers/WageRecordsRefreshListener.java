package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsRefreshListener implements e.e.a.b.g_2 {
    public final WageRecordsActivity activity;

    @Override
    public final void onRefresh() {
        // A refresh always restarts at page 1, discarding the page counter's earlier value.
        WageRecordsActivity.setCurrentPage(this.activity, 1);
        WageRecordsActivity.getPresenter(this.activity).loadPage(WageRecordsActivity.getCurrentPage(this.activity));
    }

    public WageRecordsRefreshListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
