/*
 * Receives the result of the phone-state permission request as a Boolean. When the permission is
 * granted, it reads Settings.Secure.ANDROID_ID and stores it as the id in App's DeviceInfo. Then
 * it runs the optional callback.
 */
package app.util;

import android.provider.Settings;

import app.listener.ActionCallback;
import cn.garnevex.jobking.base.BaseActivity;
import rx.functions.Action1;

/**
 * The answer to the phone-state permission: when granted, the device id is taken into the app's
 * device info; then the callback runs.
 */
public class PhoneStatePermissionCallback implements Action1<Boolean> {
    private final BaseActivity activity;
    private final ActionCallback callback;

    public PhoneStatePermissionCallback(BaseActivity activity, ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void call(Boolean granted) {
        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (granted) {
            activity.getMApp().getDeviceInfo().setId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        // The callback runs whether or not the permission was granted, and is skipped only when it
        // is null.
        if (callback != null) {
            callback.onAction();
        }
    }
}
