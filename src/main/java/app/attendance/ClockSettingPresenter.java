/*
 * Keeps a nullable ClockSettingActivity reference for the screen and starts no requests of its
 * own.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.ClockSettingActivity;

import app.ui.callback.BasePresenter;

import org.jetbrains.annotations.Nullable;

public final class ClockSettingPresenter extends BasePresenter {
    @Nullable
    public ClockSettingActivity activity;

    public ClockSettingPresenter(@Nullable ClockSettingActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable ClockSettingActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final ClockSettingActivity getActivity() {
        return activity;
    }

    /**
     * The activity is cleared before unsubscribe() runs, and getActivity() returns null until
     * setActivity is called again.
     */
    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }
}
