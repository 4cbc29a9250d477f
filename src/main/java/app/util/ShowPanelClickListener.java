package app.util;

import android.view.View;

public final class ShowPanelClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupManager.instance.dismissCancelConfirmDialog();
  }

  public static final ShowPanelClickListener INSTANCE;

  static {
    INSTANCE = new ShowPanelClickListener();
  }
}
