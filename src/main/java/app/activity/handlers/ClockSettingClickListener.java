/*
 * Closes the shared notice dialog through PopupManager and then has the clock-setting screen
 * request calendar permission.
 */
package app.activity.handlers;

import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;

/**
 * 请求日历权限
 */
public final class ClockSettingClickListener implements View.OnClickListener {

    public final ClockSettingActivity activity;

    public ClockSettingClickListener(ClockSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; every click does both steps in this order.
     */
    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View view) {
        PopupManager.instance.dismissNoticeDialog();
        activity.requestCalendarPermission();
    }
}
