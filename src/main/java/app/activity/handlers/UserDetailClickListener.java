package app.activity.handlers;

import android.view.View;

import app.util.PopupManager;

import cn.garnevex.jobking.activity.user.UserDetailInfoActivity;

public final class UserDetailClickListener implements View.OnClickListener {
    public final UserDetailInfoActivity activity;

    @Override
    public final void onClick(View it) {
        // The dialog closes before the presenter acts, so it is gone whatever checkStatus does.
        PopupManager.instance.dismissCancelConfirmDialog();
        UserDetailInfoActivity.getPresenter(this.activity).checkStatus();
    }

    public UserDetailClickListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }
}
