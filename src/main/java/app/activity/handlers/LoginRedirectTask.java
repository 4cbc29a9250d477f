package app.activity.handlers;

import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.activity.user.LoginActivity$initDrawerLayout$1;

import util.ActivityUtils;

/**
 * Opens LoginActivity from the activity that created drawerTask, reached through its this$0 field.
 */
public final class LoginRedirectTask implements Runnable {

    public final LoginActivity$initDrawerLayout$1 drawerTask;

    @Override public final void run() {
        ActivityUtils.instance.startActivity(this.drawerTask.this$0, LoginActivity.class);
    }

    public LoginRedirectTask(LoginActivity$initDrawerLayout$1 drawerTask) {
        this.drawerTask = drawerTask;
    }
}
