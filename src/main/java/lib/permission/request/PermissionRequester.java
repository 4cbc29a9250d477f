package lib.permission.request;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

/**
 * Asks for one permission; the answer is whether it is granted.
 */
public class PermissionRequester {
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String permission) {
        return new RxPermissions(activity).request(permission);
    }
}
