/*
 * Handles each permission result the stream emits for MainActivity, and acts only on
 * ACCESS_FINE_LOCATION. A grant calls MainActivity.startLocation. A refusal calls
 * onLocationFailure on the home fragment that MainActivity.getHomeFragment returns.
 */
package cn.garnevex.jobking.activity;

import android.Manifest;

import cn.garnevex.jobking.fragment.HomeFragment;

import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

/**
 * Answer to MainActivity's location permission request: granted starts locating, denied tells the
 * home tab (agents only) that no location will come.
 */
public final class PermissionCallback implements Action1<Permission> {
    public final MainActivity activity;

    public PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Permission permission) {
        // Results for any other permission in the same request are ignored, so they need a
        // separate handler if anything should react to them.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission.name)) {
            if (permission.granted) {
                MainActivity.startLocation(activity);
            } else {
                HomeFragment homeFragment = MainActivity.getHomeFragment(activity);
                // If no home fragment is returned, a refusal has no effect at all.
                if (homeFragment != null) {
                    homeFragment.onLocationFailure();
                }
            }
        }
    }
}
