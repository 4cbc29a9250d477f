/*
 * When a popup window is dismissed, sets the owning activity's background alpha back to 1.0,
 * clearing any lower alpha set before.
 */
package app.util;

import android.widget.PopupWindow;

import cn.garnevex.jobking.base.BaseActivity;

public final class ActivityDimResetListener implements PopupWindow.OnDismissListener {

  @Override
  public final void onDismiss() {
    this.activity.setBackgroundAlpha(1.0F);
  }

  public ActivityDimResetListener(BaseActivity activity) {
     this.activity = activity;
  }

  public final BaseActivity activity;
}
