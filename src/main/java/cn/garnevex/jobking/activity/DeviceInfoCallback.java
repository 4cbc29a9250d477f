/*
 * An ActionCallback whose onAction does nothing, for callers that require a callback but need no
 * follow-up.
 */
package cn.garnevex.jobking.activity;

import app.listener.ActionCallback;

/**
 * MainActivity has nothing more to do once the device info is collected: App keeps it for the
 * request headers.
 */
public final class DeviceInfoCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
