package app.activity.handlers;

import android.view.View;

import cn.garnevex.jobking.activity.user.ClockSettingActivity;

public final class CancelClickListener implements View.OnClickListener {

    public final WorkTimeDialogBinder holder;

    /**
     * Only dismiss() is called, so no returnData() call follows and no notice is cleared.
     */
    @Override public final void onClick(View it) {
        ClockSettingActivity.getPvOptions(this.holder.activity).dismiss();
    }

    public CancelClickListener(WorkTimeDialogBinder holder) {
        this.holder = holder;
    }
}
