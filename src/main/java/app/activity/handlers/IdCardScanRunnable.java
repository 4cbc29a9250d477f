/*
 * Runs activateLicenseFor on the identity screen. Any Throwable is printed and does not escape
 * run().
 */
package app.activity.handlers;

import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;

public final class IdCardScanRunnable implements Runnable {

    public final RealNameIdentityActivity activity;

    @Override public final void run() {
        try {
            RealNameIdentityActivity.activateLicenseFor(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public IdCardScanRunnable(RealNameIdentityActivity activity) {
        this.activity = activity;
    }
}
