package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    public final WageRecordsActivity activity;

    @Override
    public final void onLoadMore() {
        // The page counter is advanced before the request. Nothing here moves it back if loading
        // fails.
        WageRecordsActivity.access$setMCurrentPage$p(this.activity, WageRecordsActivity.access$getMCurrentPage$p(this.activity) + 1);
        WageRecordsActivity.access$getMPresenter$p(this.activity).loadRecords(WageRecordsActivity.access$getMCurrentPage$p(this.activity));
    }

    public WageRecordsLoadMoreListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
