/*
 * Handles a permission result for CitySelectActivity: a grant starts locating through
 * initBaiduLoc, and anything else calls onLocationGetFailure.
 */
package cn.garnevex.jobking.activity.common;

import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

/**
 * Granted location permission locates again; denied shows the permission notice.
 */
public final class CitySelectPermissionConsumer implements Action1<Permission> {
    public final CitySelectActivity activity;

    public CitySelectPermissionConsumer(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Permission permission) {
        // Unlike MainActivity's PermissionCallback, this does not check the permission name, so
        // every emitted result takes one of the two branches.
        if (permission.granted) {
            CitySelectActivity.initBaiduLoc(activity);
        } else {
            activity.onLocationGetFailure();
        }
    }
}
