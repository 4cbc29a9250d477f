// Stand-in for the Megvii (Face++) online licence fetcher com.megvii.licensemanager.Manager. The
// licence server can't be reached from here and no key exists, so fetching never licenses the
// registered managers: they keep refusing.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final Context context;
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /** Would post the request context to the licence server; there is none, so nothing is licensed. */
    public void takeLicenseFromNetwork(String requestContext) {
    }
}
