/*
 * A shared stateless click handler that closes whichever binding-cards popup PopupManager holds at
 * click time.
 */
package app.util;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    PopupWindow popup = PopupManager.getBindingCardsPopup(PopupManager.instance);
    // With no popup present, throwNpe raises a NullPointerException instead of ignoring the click.
    if (popup == null) {
      Intrinsics.throwNpe();
    }
    popup.dismiss();
  }

  public static final PopupDismissClickListener INSTANCE;

  static {
    INSTANCE = new PopupDismissClickListener();
  }
}
