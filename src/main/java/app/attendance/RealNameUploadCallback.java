/*
 * Routes the result of RealNamePresenter's identity image upload to RealNameIdentityActivity. It
 * looks the activity up through the presenter's static getActivity each time a result arrives. A
 * response flagged successful hands its uploaded-file list to uploadFileSuccess. Anything else,
 * including an exception in onErr, is converted by getErrorMsg and passed to uploadFileFailure.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Success hands the uploaded file data to the activity. Failures and errors are shown with
 * uploadFileFailure, whereas the check callback uses onCommitCardInfoFailure.
 */
public final class RealNameUploadCallback extends SpecialSubscriber<ArrayList<UploadFileResponseData>> {

  public final RealNamePresenter presenter;

  public RealNameUploadCallback(RealNamePresenter presenter, BaseActivity activity) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
    // Only isSuccess is checked, so a successful response whose content is null would still pass
    // that null to uploadFileSuccess.
    if (ret.isSuccess()) {
      RealNameIdentityActivity activity = RealNamePresenter.getActivity(presenter);
      if (activity != null) {
        activity.uploadFileSuccess(ret.getContent());
      } else {
        // With no activity, as after detach, throwNpe throws NullPointerException and the throw
        // null below is never reached.
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      RealNameIdentityActivity activity = RealNamePresenter.getActivity(presenter);
      if (activity != null) {
        String message = presenter.getErrorMsg(ret);
        // This throws if getErrorMsg returns null, so uploadFileFailure always gets a message.
        Intrinsics.checkExpressionValueIsNotNull((Object) message, "getErrorMsg(ret)");
        activity.uploadFileFailure(message);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    RealNameIdentityActivity activity = RealNamePresenter.getActivity(presenter);
    if (activity != null) {
      String message = presenter.getErrorMsg(throwable);
      // As on the response path, a null message from getErrorMsg(throwable) throws here, so the
      // activity is not called with null.
      Intrinsics.checkExpressionValueIsNotNull((Object) message, "getErrorMsg(throwable)");
      activity.uploadFileFailure(message);
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
