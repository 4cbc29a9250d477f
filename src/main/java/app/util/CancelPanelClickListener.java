/*
 * A stateless click handler, shared through one static instance, that tells PopupManager to
 * dismiss its notice dialog.
 */
package app.util;

import android.view.View;

public final class CancelPanelClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissNoticeDialog();
  }

  public static final CancelPanelClickListener INSTANCE;

  static {
    INSTANCE = new CancelPanelClickListener();
  }
}
