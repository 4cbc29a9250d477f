/*
 * Acts as a callback on the login screen. It sets up the drawer layout and then attaches a tap
 * counter to the environment-config view.
 */
package app.activity.handlers;

import android.support.constraint.ConstraintLayout;

import app.listener.ActionCallback;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;

/**
 * 开发环境配置
 */
public final class EnvConfigListener implements ActionCallback {

    public final LoginActivity activity;

    @Override
    public final void onAction() {
        // Each call attaches a new EnvConfigClickListener, which reaches the activity through this
        // owner object.
        LoginActivity.callInitDrawerLayout(this.activity);
        ((ConstraintLayout) this.activity.getCachedView(R.id.activity_login_env_config))
                .setOnClickListener(new EnvConfigClickListener(this));
    }

    public EnvConfigListener(LoginActivity activity) {
        this.activity = activity;
    }
}
