/*
 * Receives each permission result and acts only on fine location. If granted, it starts the
 * fragment's location lookup. If denied, it shows a notice dialog asking the user to check the
 * permission. Results for any other permission are ignored.
 */
package app.fragment.listener;

import android.Manifest;
import android.content.Context;

import app.util.PopupManager;
import cn.garnevex.jobking.fragment.DakaFragment;

import com.tbruyelle.rxpermissions.Permission;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class LocationPermissionCallback implements Action1<Permission> {

    public final DakaFragment fragment;

    public LocationPermissionCallback(DakaFragment f) {
        fragment = f;
    }
    @Override
    public final void call(Permission permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
            if (permission.granted) {
                DakaFragment.invokeLocate(fragment);
            } else {
                Context context = fragment.getContext();
                // A fragment with no context throws a NullPointerException here instead of showing
                // the dialog.
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                PopupManager.instance.showNoticeDialog(context, "请检查定位权限");
            }
        }
    }
}
