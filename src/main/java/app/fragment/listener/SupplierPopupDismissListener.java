/*
 * Set on the supplier PopupWindow. It swaps the label's arrow drawable through setSupplierArrow on
 * every dismissal, whether the list closed by a choice or by a tap outside.
 */
package app.fragment.listener;

import android.widget.PopupWindow;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.fragment.HomeFragment;

/**
 * When the supplier list closes, the supplier label's arrow points down again.
 */
public final class SupplierPopupDismissListener implements PopupWindow.OnDismissListener {
    public final HomeFragment fragment;

    public SupplierPopupDismissListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public final void onDismiss() {
        fragment.setSupplierArrow(R.drawable.ic_nav_arrow_bottom);
    }
}
