/*
 * Click handler that closes the notice dialog and then has the fragment run its location
 * permission check.
 */
package app.fragment.listener;

import android.view.View;

import app.util.PopupManager;
import cn.garnevex.jobking.fragment.DakaFragment;

import org.jetbrains.annotations.Nullable;

public final class DakaSignClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public DakaSignClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(@Nullable View view) {
        PopupManager.instance.dismissNoticeDialog();

        DakaFragment.invokeLocationPermissionCheck(fragment);
    }
}
