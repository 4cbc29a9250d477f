// Stand-in for the Megvii (Face++) licence SDK's licence-manager interface. No licence can be had
// here: every manager behind it refuses.
package com.megvii.licensemanager;

public interface ILicenseManager {
    /** Expiry time of the cached licence; 0 or below means no valid licence. */
    long checkCachedLicense();

    /** The request text the licence server would be sent for this device. */
    String getContext(String uuid);
}
