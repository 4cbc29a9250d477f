/*
 * Click handler for a confirm button. It records a checkSure button-click statistic, starts the
 * fragment's real-name identity step, then closes the cancel-confirm dialog. This is the same
 * sequence as the cerSure handler with a different label.
 */
package app.fragment.listener;

import android.view.View;

import app.attendance.DakaPresenter;
import app.util.PopupManager;
import app.util.StatParams;
import cn.garnevex.jobking.fragment.DakaFragment;

public final class CheckSureClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public CheckSureClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DakaPresenter presenter = DakaFragment.getPresenter(fragment);
        presenter.sendStat(fragment.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:checkSure"));

        DakaFragment.invokeRealNameIdentity(fragment);

        PopupManager.instance.dismissCancelConfirmDialog();
    }
}
