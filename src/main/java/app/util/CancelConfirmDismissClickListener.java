/*
 * A shared, stateless click listener. Every click closes whichever cancel/confirm dialog
 * PopupManager is holding, and PopupManager uses it as that dialog's default cancel action.
 */
package app.util;

import android.view.View;

public final class CancelConfirmDismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissCancelConfirmDialog();
  }

  public static final CancelConfirmDismissClickListener INSTANCE;

  static {
    INSTANCE = new CancelConfirmDismissClickListener();
  }
}
