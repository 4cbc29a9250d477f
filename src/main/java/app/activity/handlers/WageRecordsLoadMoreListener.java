package app.activity.handlers;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;

public final class WageRecordsLoadMoreListener implements e.e.a.b.e_2 {
    public final WageRecordsActivity activity;

    @Override
    public final void a() {
        // The page counter is advanced before the request. Nothing here moves it back if loading
        // fails.
        WageRecordsActivity.setCurrentPage(this.activity, WageRecordsActivity.getCurrentPage(this.activity) + 1);
        WageRecordsActivity.getPresenter(this.activity).loadPage(WageRecordsActivity.getCurrentPage(this.activity));
    }

    public WageRecordsLoadMoreListener(WageRecordsActivity activity) {
        this.activity = activity;
    }
}
