/*
 * Holds the bank card list screen. On a click it launches the verification screen from that
 * screen, then asks PopupManager's shared instance to close the confirm dialog. The listener keeps
 * no other state, and the clicked view is not read.
 */
package app.core.common.activity.bankcard;

import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.activity.bankcard.BankCardListActivity;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;

/**
 * "去认证" in the list screen's confirm dialog: opens real-name verification with request 22,
 * which the list screen's onActivityResult handles, then closes the dialog.
 */
public final class RealNameAuthListener implements View.OnClickListener {
    public final BankCardListActivity activity;

    public RealNameAuthListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RealNameIdentityActivity.Companion.launch(activity, 22);
        PopupManager.instance.dismissCancelConfirmDialog();
    }
}
