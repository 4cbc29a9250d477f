/*
 * A stateless shared click handler that asks PopupManager to dismiss its supplier popup whenever
 * the attached view is clicked.
 */
package app.util;

import android.view.View;

public final class HidePanelClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissSupplierPopup();
  }

  public static final HidePanelClickListener INSTANCE;

  static {
    INSTANCE = new HidePanelClickListener();
  }
}
