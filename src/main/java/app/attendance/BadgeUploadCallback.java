/*
 * Receives the result of UploadBadgePresenter's multipart upload and routes it to the badge
 * activity. It looks that activity up on the presenter when the result arrives rather than keeping
 * its own reference. The response's success flag picks between uploadFileSuccess and
 * uploadFileFailure, and exceptions reach onErr and take the failure path too.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.UploadBadgeActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Passes uploaded file data to the badge activity on success. A failed response or an error goes
 * through uploadFileFailure with the presenter's error message.
 */
public final class BadgeUploadCallback extends SpecialSubscriber<ArrayList<UploadFileResponseData>> {

  public final UploadBadgePresenter presenter;

  public BadgeUploadCallback(UploadBadgePresenter presenter, BaseActivity activity) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
    if (ret.isSuccess()) {
      UploadBadgeActivity activity = presenter.getActivity();
      // A null activity, as after the presenter's detach, ends in a NullPointerException from
      // throwNpe; the throw null after it is never reached and only tells the Java compiler that
      // the branch ends.
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.uploadFileSuccess(ret.getContent());
    } else {
      UploadBadgeActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.uploadFileFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    UploadBadgeActivity activity = presenter.getActivity();
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    activity.uploadFileFailure(presenter.getErrorMsg(throwable));
  }
}
