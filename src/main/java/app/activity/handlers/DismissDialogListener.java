package app.activity.handlers;

import android.app.Dialog;
import android.view.View;

import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {

    public final RealNameIdentityActivity activity;

    /**
     * The screen-centre dialog must exist before this listener fires. If it is null, Intrinsics.throwNpe() is
     * reached instead of dismiss().
     */
    @Override public final void onClick(View view) {
        Dialog dialog = RealNameIdentityActivity.getScreenCenterDialog(this.activity);
        if (dialog == null) {
            Intrinsics.throwNpe();
        }

        dialog.dismiss();
    }

    public DismissDialogListener(RealNameIdentityActivity activity) {
        this.activity = activity;
    }
}
