/*
 * On a click it first dismisses the confirm dialog held by PopupManager's shared instance, then
 * finishes ApplyActivity. The clicked view is not used.
 */
package app.jobking.activity.listener;

import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.activity.position.ApplyActivity;

/**
 * The confirm button of "leave and lose the list?": closes the dialog and the screen.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final ApplyActivity activity;

    public FinishClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupManager.instance.dismissCancelConfirmDialog();
        activity.finish();
    }
}
