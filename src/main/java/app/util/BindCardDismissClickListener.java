/*
 * On click, starts the first card-binding step with bindRequestCode and then closes the
 * binding-cards popup that PopupManager currently holds.
 */
package app.util;

import android.view.View;
import android.widget.PopupWindow;

import cn.garnevex.jobking.activity.bankcard.BindCardStep1Activity;
import cn.garnevex.jobking.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BindCardDismissClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View view) {
    BindCardStep1Activity.Companion.start(activity, BindCardStep1Activity.bindRequestCode);
    PopupWindow popup = PopupManager.getBindingCardsPopup(PopupManager.instance);
    // If PopupManager holds no popup, throwNpe throws after the new screen was already started, so
    // dismiss never runs.
    if (popup == null) {
      Intrinsics.throwNpe();
    }
    popup.dismiss();
  }

  public BindCardDismissClickListener(BaseActivity activity) {
     this.activity = activity;
  }

  public final BaseActivity activity;
}
