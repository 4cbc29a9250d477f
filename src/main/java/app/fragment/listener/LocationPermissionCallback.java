package app.fragment.listener;

import android.Manifest;
import android.content.Context;

import app.util.PopupManager;
import cn.garnevex.jobking.fragment.DakaFragment;

import com.tbruyelle.rxpermissions.Permission;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class LocationPermissionCallback<T> implements Action1<Permission> {

    public final DakaFragment fragment;

    public LocationPermissionCallback(DakaFragment f) {
        fragment = f;
    }
    @Override
    public final void call(Permission permission) {
        String permissionName = permission.name;
        // The hash test only rules out mismatches early; equals makes the decision.
        if (permissionName != null && permissionName.hashCode() == -1888586689 && permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (permission.granted) {
                DakaFragment.invokeLocate(fragment);
            } else {
                PopupManager popupManager = PopupManager.instance;
                Context context = fragment.getContext();
                // A detached fragment has no context. Then this throws a NullPointerException
                // instead of showing the notice.
                if (context == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                popupManager.showNoticeDialog(context, "请检查定位权限");
            }
        }
    }
}
