/*
 * Click handler for a cancel button. It sends a button-click statistic labelled cerCancel through
 * the fragment's presenter, then closes the cancel-confirm dialog and does nothing else.
 */
package app.fragment.listener;

import android.view.View;

import app.attendance.DakaPresenter;
import app.util.PopupManager;
import app.util.StatParams;
import cn.garnevex.jobking.fragment.DakaFragment;

public final class CerCancelClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public CerCancelClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DakaPresenter presenter = DakaFragment.getPresenter(fragment);
        presenter.sendStat(fragment.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:cerCancel"));

        PopupManager.instance.dismissCancelConfirmDialog();
    }
}
