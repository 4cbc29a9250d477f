/*
 * Each click on a view using this shared stateless instance makes PopupManager dismiss its notice
 * dialog.
 */
package app.util;

import android.view.View;

public final class DismissPanelClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissNoticeDialog();
  }

  public static final DismissPanelClickListener INSTANCE;

  static {
    INSTANCE = new DismissPanelClickListener();
  }
}
