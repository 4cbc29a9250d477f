/*
 * Click handler for a confirm button. It sends a button-click statistic labelled cerSure, starts
 * the fragment's real-name identity step, then closes the cancel-confirm dialog. It differs from
 * the checkSure handler only in that label.
 */
package app.fragment.listener;

import android.view.View;

import app.attendance.DakaPresenter;
import app.util.PopupManager;
import app.util.StatParams;
import cn.garnevex.jobking.fragment.DakaFragment;

public final class CerSureClickListener implements View.OnClickListener {
    public final DakaFragment fragment;

    public CerSureClickListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        DakaPresenter presenter = DakaFragment.getPresenter(fragment);
        presenter.sendStat(fragment.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:cerSure"));
        DakaFragment.invokeRealNameIdentity(fragment);

        PopupManager.instance.dismissCancelConfirmDialog();
    }
}
