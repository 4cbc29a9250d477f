/*
 * A single shared, stateless click handler; each click asks PopupManager to dismiss the notice
 * dialog it manages.
 */
package app.util;

import android.view.View;

public final class ClosePanelClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissNoticeDialog();
  }

  public static final ClosePanelClickListener INSTANCE;

  static {
    INSTANCE = new ClosePanelClickListener();
  }
}
