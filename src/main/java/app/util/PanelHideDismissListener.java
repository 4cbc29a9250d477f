/*
 * A dismiss callback that has PopupManager dismiss the supplier popup when its popup window
 * closes; one static stateless instance is shared.
 */
package app.util;

import android.widget.PopupWindow;

public final class PanelHideDismissListener implements PopupWindow.OnDismissListener {

  @Override
  public final void onDismiss() {
    PopupManager.instance.dismissSupplierPopup();
  }

  public static final PanelHideDismissListener INSTANCE;

  static {
    INSTANCE = new PanelHideDismissListener();
  }
}
