/*
 * Runnable that checks whether a cached liveness license is present and reports the result to the
 * fragment's handler. The builder is given the license manager and the device id before the check.
 * A positive value from the cached-license check sends message 1. Zero or a negative value sends
 * message 2, which DakaHandler shows as a network authorisation failure toast.
 */
package app.fragment.listener;

import cn.garnevex.jobking.fragment.DakaFragment;

import com.megvii.livenessdetection.LivenessLicenseManager;

import faceid.license.LicenseBuilder;
import faceid.liveness.util.DeviceUtil;

public final class LicenseCheckTask implements Runnable {
    public final DakaFragment fragment;

    public LicenseCheckTask(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void run() {
        LicenseBuilder licenseBuilder = new LicenseBuilder(fragment.getContext());
        LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(fragment.getContext());
        licenseBuilder.setLicenseManager(livenessLicenseManager);
        String uuid = DeviceUtil.getDeviceId(fragment.getContext());
        licenseBuilder.setUuid(uuid);
        boolean checkOnline = livenessLicenseManager.checkCachedLicense() > 0L;
        if (checkOnline) {
            fragment.getHandler().sendEmptyMessage(0x01);
        } else {
            fragment.getHandler().sendEmptyMessage(0x02);
        }
    }
}
