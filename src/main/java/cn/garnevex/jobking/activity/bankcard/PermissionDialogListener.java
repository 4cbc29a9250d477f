/*
 * Click handler for the camera notice's confirm button. It dismisses the notice through
 * PopupManager, then asks for CAMERA through ActivityCompat. The answer reaches
 * BindCardStep1Activity's onRequestPermissionsResult with request code 1.
 */
package cn.garnevex.jobking.activity.bankcard;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import app.util.PopupManager;

/**
 * Confirm button of the camera notice shown by BindCardStep1Activity: closes the notice, then asks
 * for the camera permission the card scanner needs.
 */
public final class PermissionDialogListener implements View.OnClickListener {
    public final BindCardStep1Activity activity;

    public PermissionDialogListener(BindCardStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The notice is closed on every confirm, whatever the user later answers to the permission
        // request.
        PopupManager.instance.dismissNoticeDialog();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
    }
}
