package app.activity.handlers;

import android.view.View;

import cn.garnevex.jobking.activity.user.ClockSettingActivity;

public final class ClearClickListener implements View.OnClickListener {

    public final WorkTimeDialogBinder holder;

    /**
     * After dismiss(), clears the notice for the type this dialog was built with.
     */
    @Override public final void onClick(View it) {
        ClockSettingActivity.getPvOptions(this.holder.activity).dismiss();
        this.holder.activity.cleanNotice(this.holder.type);
    }

    public ClearClickListener(WorkTimeDialogBinder holder) {
        this.holder = holder;
    }
}
