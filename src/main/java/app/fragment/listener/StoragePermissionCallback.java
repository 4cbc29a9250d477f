/*
 * Receives each permission result and acts only on the external storage write permission. If
 * granted, it sends a faceID page-view statistic through the presenter and then opens the liveness
 * detection screen for a result. If denied, it shows a toast asking for the storage permission.
 * Results for other permissions are ignored.
 */
package app.fragment.listener;

import android.Manifest;
import android.content.Intent;

import app.util.StatParams;
import cn.garnevex.jobking.fragment.DakaFragment;

import com.megvii.livenesslib.LivenessActivity;

import rx.functions.Action1;

import com.tbruyelle.rxpermissions.Permission;

public final class StoragePermissionCallback implements Action1<Permission> {
    public final DakaFragment fragment;

    public StoragePermissionCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Permission permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            if (permission.granted) {
                DakaFragment.getPresenter(fragment).sendStat(fragment.getMBaseActivity(), StatParams.INSTANCE.buildPageViewParams("faceID"));
                // 80 is the request code the fragment's result callback gets for this launch.
                fragment.startActivityForResult(new Intent(fragment.getContext(), LivenessActivity.class), 80);
            } else {
                fragment.showToast("请打开读写内存的权限");
            }
        }
    }
}
