package app.activity.handlers;

import android.view.View;

import cn.garnevex.jobking.activity.user.ClockSettingActivity;

public final class ConfirmClickListener implements View.OnClickListener {

    public final WorkTimeDialogBinder holder;

    /**
     * The same dismiss() call as cancel, followed by returnData(). Only confirm makes the second call.
     */
    @Override public final void onClick(View it) {
        ClockSettingActivity.getPvOptions(holder.activity).dismiss();
        ClockSettingActivity.getPvOptions(holder.activity).returnData();
    }

    public ConfirmClickListener(WorkTimeDialogBinder holder) {
        this.holder = holder;
    }
}
