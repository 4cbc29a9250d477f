/*
 * Click handler that asks the fragment for the camera permission with request code 1, only on
 * Android M and above, where runtime permissions exist. The notice dialog is dismissed in both
 * cases.
 */
package app.fragment.listener;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.fragment.DakaFragment;

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final DakaFragment fragment;

    public CameraPermissionClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View it) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
        PopupManager.instance.dismissNoticeDialog();
    }
}
