/*
 * A shared stateless click handler that closes PopupManager's fullscreen popup, looked up fresh on
 * each click rather than stored.
 */
package app.util;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryPopupDismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupWindow popup = PopupManager.getFullscreenPopup(PopupManager.instance);
    // If PopupManager has no fullscreen popup at click time, throwNpe raises a
    // NullPointerException and nothing is dismissed.
    if (popup == null) {
      Intrinsics.throwNpe();
    }
    popup.dismiss();
  }

  public static final SecondaryPopupDismissClickListener INSTANCE;

  static {
    INSTANCE = new SecondaryPopupDismissClickListener();
  }
}
