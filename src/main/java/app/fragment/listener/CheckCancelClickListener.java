/*
 * Click handler for a cancel button. It sends a button-click statistic labelled checkCancel
 * through the fragment's presenter and closes the cancel-confirm dialog. It matches the cerCancel
 * handler except for that label.
 */
package app.fragment.listener;

import android.view.View;

import app.attendance.DakaPresenter;
import app.util.PopupManager;
import app.util.StatParams;
import cn.garnevex.jobking.fragment.DakaFragment;

public final class CheckCancelClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public CheckCancelClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View it) {
        DakaPresenter presenter = DakaFragment.getPresenter(fragment);
        presenter.sendStat(fragment.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:checkCancel"));

        PopupManager.instance.dismissCancelConfirmDialog();
    }
}
