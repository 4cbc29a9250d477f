/*
 * Handles the answer to RealNamePresenter's identity submission and reports it to
 * RealNameIdentityActivity. The activity is fetched through the presenter's static getActivity
 * when the answer arrives. Only a successful response whose Boolean content is true counts as
 * success; every other outcome, and every error, calls onCommitCardInfoFailure with the
 * presenter's error message.
 */
package app.attendance;

import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RealNameCheckCallback extends SpecialSubscriber<Boolean> {

  public final RealNamePresenter presenter;

  public RealNameCheckCallback(RealNamePresenter presenter, BaseActivity activity) {
    super(activity);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
    // A successful response carrying false is treated as a failure. For example, isSuccess true
    // with content false goes to onCommitCardInfoFailure. A null content on a successful response
    // throws NullPointerException during unboxing.
    if (ret.isSuccess() && ret.getContent()) {
      RealNameIdentityActivity activity = RealNamePresenter.getActivity(presenter);
      if (activity != null) {
        activity.onCommitCardInfoSuccess();
      } else {
        // With no activity, as after detach, throwNpe throws NullPointerException; the throw null
        // is never reached.
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      RealNameIdentityActivity activity = RealNamePresenter.getActivity(presenter);
      if (activity != null) {
        String message = presenter.getErrorMsg(ret);
        // This throws if getErrorMsg returns null, so onCommitCardInfoFailure never receives a null message.
        Intrinsics.checkExpressionValueIsNotNull((Object) message, "getErrorMsg(ret)");
        activity.onCommitCardInfoFailure(message);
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
      Intrinsics.checkExpressionValueIsNotNull((Object) message, "getErrorMsg(throwable)");
      activity.onCommitCardInfoFailure(message);
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
