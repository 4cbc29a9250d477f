/*
 * Counts taps on the login screen's environment-config area. On every fifteenth tap it resets the
 * count. Then, if a user is logged in, it shows a notice asking them to log out first; otherwise
 * it opens the debug configuration menu.
 */
package app.activity.handlers;

import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.activity.user.LoginActivity;

public final class EnvConfigClickListener implements View.OnClickListener {

    public final EnvConfigListener owner;

    @Override public final void onClick(View it) {
        LoginActivity loginActivity = this.owner.activity;
        LoginActivity.setClickTimes(loginActivity, LoginActivity.getClickTimes(loginActivity) + 1);
        // The count goes back to zero before either branch runs, so fifteen more taps are needed
        // each time.
        if (LoginActivity.getClickTimes(this.owner.activity) == 15) {
            LoginActivity.setClickTimes(this.owner.activity, 0);
            if (this.owner.activity.hasLogin()) {
                PopupManager.instance.showNoticeDialog(this.owner.activity, "请先退出登录");
            } else {
                LoginActivity.callOpenDebugConfigMenu(this.owner.activity);
            }
        }
    }

    public EnvConfigClickListener(EnvConfigListener owner) {
        this.owner = owner;
    }
}
