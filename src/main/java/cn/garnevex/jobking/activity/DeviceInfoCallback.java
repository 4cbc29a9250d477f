package cn.garnevex.jobking.activity;

import app.listener.ActionTarget;

/**
 * MainActivity has nothing more to do once the device info is collected: App keeps it for the
 * request headers.
 */
public final class DeviceInfoCallback implements ActionTarget {
    @Override
    public void perform() {
    }
}
