/*
 * Listener for the update dialog that does nothing: onUpdate and onCancel are empty, and the
 * MainActivity reference it keeps is never read here.
 */
package cn.garnevex.jobking.activity;

import lib.update.UpdateDialog;

/**
 * The user's answer to MainActivity's update prompt. The prompt itself opens the new version's
 * address on "update", and a later start asks again, so the main screen has nothing more to do.
 */
public final class UpdateCallback implements UpdateDialog.Listener {
    public final MainActivity activity;

    public UpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onCancel() {
    }
}
