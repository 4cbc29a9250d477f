package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    public final WageRecordsActivity activity;

    @Override
    public final void onRefresh() {
        // A refresh always restarts at page 1, discarding the page counter's earlier value.
        WageRecordsActivity.access$setMCurrentPage$p(this.activity, 1);
        WageRecordsActivity.access$getMPresenter$p(this.activity).loadRecords(WageRecordsActivity.access$getMCurrentPage$p(this.activity));
    }

    public WageRecordsRefreshListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
