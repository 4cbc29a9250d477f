package lib.permission.core;

import android.app.Activity;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * Asks for permissions and hands the answer for each one to a callback.
 */
public class PermissionRequester {
    private final Activity activity;
    private String[] permissions = new String[0];

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(Action1<Permission> callback) {
        new RxPermissions(activity).requestEach(permissions).subscribe(callback);
    }
}
