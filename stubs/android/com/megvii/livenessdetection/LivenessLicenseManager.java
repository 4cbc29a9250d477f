// Stand-in for the Megvii (Face++) liveness-detection SDK's licence manager. There is no licence:
// checkCachedLicense() always answers 0, so the face check stays locked.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    private final Context context;

    public LivenessLicenseManager(Context context) {
        this.context = context;
    }

    @Override
    public long checkCachedLicense() {
        return 0L;
    }

    @Override
    public String getContext(String uuid) {
        return "liveness:" + uuid;
    }
}
