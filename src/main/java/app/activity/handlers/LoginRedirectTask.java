package app.activity.handlers;

import cn.garnevex.jobking.activity.user.LoginActivity;

import util.ActivityUtils;

/**
 * Opens LoginActivity again from the login screen whose debug drawer changed the environment.
 */
public final class LoginRedirectTask implements Runnable {

    public final LoginActivity activity;

    @Override public final void run() {
        ActivityUtils.INSTANCE.startActivity(this.activity, LoginActivity.class);
    }

    public LoginRedirectTask(LoginActivity activity) {
        this.activity = activity;
    }
}
