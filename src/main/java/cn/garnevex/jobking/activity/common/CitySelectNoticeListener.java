/*
 * Click handler for the permission tip's button: it dismisses the notice through PopupManager,
 * then calls CitySelectActivity.getLocation to try again.
 */
package cn.garnevex.jobking.activity.common;

import android.view.View;

import app.util.PopupManager;

/**
 * The permission tip's button closes the tip and asks for the location permission again.
 */
public final class CitySelectNoticeListener implements View.OnClickListener {
    public final CitySelectActivity activity;

    public CitySelectNoticeListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupManager.instance.dismissNoticeDialog();
        activity.getLocation();
    }
}
