/*
 * Reads tollDesc from the activity's current job detail at click time, so a detail loaded later is
 * the one shown. It passes the text with a fixed title to showSalaryIntroDialog.
 */
package app.jobking.activity.listener;

import android.view.View;

import cn.garnevex.jobking.activity.position.PositionDetailActivity;

/**
 * Shows the position's charge note (tollDesc) in the detail screen's explanation popup.
 */
public final class ChargeIntroClickListener implements View.OnClickListener {
    public final PositionDetailActivity activity;

    public ChargeIntroClickListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tollDesc = activity.getMJobDetail().getTollDesc();
        // A null tollDesc is shown as empty text.
        activity.showSalaryIntroDialog("收费说明", tollDesc == null ? "" : tollDesc);
    }
}
