// Stand-in for the Megvii (Face++) ID-card quality SDK's licence manager. There is no licence:
// checkCachedLicense() always answers 0, so the ID-card detector stays locked.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    private final Context context;

    public IDCardQualityLicenseManager(Context context) {
        this.context = context;
    }

    @Override
    public long checkCachedLicense() {
        return 0L;
    }

    @Override
    public String getContext(String uuid) {
        return "idcardquality:" + uuid;
    }
}
