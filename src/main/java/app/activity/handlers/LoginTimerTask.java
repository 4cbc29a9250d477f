/*
 * Runs on a Timer thread and only posts an empty message to the login screen's handler, so the
 * countdown itself runs on that handler's thread.
 */
package app.activity.handlers;

import cn.garnevex.jobking.activity.user.LoginActivity;

import java.util.TimerTask;

/**
 * 倒计时任务
 */
public final class LoginTimerTask extends TimerTask {

    public final LoginActivity activity;

    public LoginTimerTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        LoginActivity.getHandler(this.activity).sendEmptyMessage(0);
    }
}
