/*
 * Unlike the charge listener, it keeps the PositionDetailInfo given at construction. A click shows
 * that object's getHnCommission even if the activity has since loaded another detail.
 */
package app.jobking.activity.listener;

import android.view.View;

import cn.garnevex.jobking.activity.position.PositionDetailActivity;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;

/**
 * Shows the agent's commission for the position in the detail screen's explanation popup.
 */
public final class CommissionClickListener implements View.OnClickListener {
    public final PositionDetailActivity activity;
    public final PositionDetailInfo job;

    public CommissionClickListener(PositionDetailActivity activity, PositionDetailInfo job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public void onClick(View view) {
        String commission = job.getHnCommission();
        // A null commission becomes an empty string, so the popup always gets text.
        activity.showSalaryIntroDialog("佣金说明", commission == null ? "" : commission);
    }
}
