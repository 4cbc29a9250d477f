// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxPermissions 0.9, RxJava 1), which is not
// served by Maven Central. Whether a permission is granted is read from Android's permission state
// (ContextCompat.checkSelfPermission); no system dialog is shown.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // One Permission per name, in the order asked
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> list = new ArrayList<>();
        for (String permission : permissions) {
            list.add(new Permission(permission, isGranted(permission)));
        }
        return Observable.from(list);
    }

    // True when every permission asked is granted
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted);
    }
}
