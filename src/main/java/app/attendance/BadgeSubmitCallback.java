/*
 * Reports the result of a badge submission to the activity held by UploadBadgePresenter. A
 * successful response passes its Boolean content to setSubmitted. A failed response or a thrown
 * error is turned into text by the presenter's getErrorMsg and shown with showMessage. The
 * activity is read from the presenter each time a result arrives, so it must still be set then.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.UploadBadgeActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BadgeSubmitCallback extends SpecialSubscriber<Boolean> {

  public final UploadBadgePresenter presenter;

  public BadgeSubmitCallback(UploadBadgePresenter presenter, BaseActivity activity) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
    if (ret.isSuccess()) {
      UploadBadgeActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.setSubmitted(ret.getContent());
    } else {
      UploadBadgeActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.showMessage(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    UploadBadgeActivity activity = presenter.getActivity();
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    activity.showMessage(presenter.getErrorMsg(throwable));
  }
}
