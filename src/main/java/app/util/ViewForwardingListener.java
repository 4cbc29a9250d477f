/*
 * Wraps another item-click callback so that each item click first dismisses PopupManager's
 * supplier popup and then passes the same view and position on to the wrapped callback.
 */
package app.util;

import android.view.View;

import app.callback.ItemClickCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewForwardingListener implements ItemClickCallback {

  @Override
  public void onItemClick(@NotNull View view, int position) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    PopupManager.instance.dismissSupplierPopup();
    this.delegate.onItemClick(view, position);
  }

  public ViewForwardingListener(ItemClickCallback delegate) {
     this.delegate = delegate;
  }

  public final ItemClickCallback delegate;
}
