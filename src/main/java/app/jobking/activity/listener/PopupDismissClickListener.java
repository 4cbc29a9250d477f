/*
 * Fetches the explanation PopupWindow from the activity at click time and dismisses it. While the
 * activity has no popup, the getter gives null and the click does nothing.
 */
package app.jobking.activity.listener;

import android.view.View;
import android.widget.PopupWindow;

import cn.garnevex.jobking.activity.position.PositionDetailActivity;

/**
 * The close button of the detail screen's explanation popup.
 */
public final class PopupDismissClickListener implements View.OnClickListener {
    public final PositionDetailActivity activity;

    public PopupDismissClickListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupWindow dialog = activity.getMSalaryIntroDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
