// Stand-in for the Face++ liveness licence builder (faceid.license.LicenseBuilder). It only holds the
// manager and the device UUID; no licence can be fetched here, so the manager keeps refusing.
package faceid.license;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LicenseBuilder {
    private final Context context;
    private ILicenseManager licenseManager;
    private String uuid;

    public LicenseBuilder(Context context) {
        this.context = context;
    }

    public void setLicenseManager(ILicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
