/*
 * Sends real-name identity requests for RealNameIdentityActivity. uploadImages sends identity
 * images and submitRealName submits identity info, each with its own callback. The activity is set
 * only by attach, which casts the given context, and is cleared by detach. Both callbacks read it
 * back through the static getActivity. Requests run on the IO scheduler and results arrive on the
 * Android main thread.
 */
package app.attendance;

import android.app.Activity;
import android.content.Context;

import app.net.ApiManager;
import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.FileInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;
import cn.garnevex.jobking.bean.user.RealNameIdentityInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.NotNull;

public final class RealNamePresenter extends BasePresenter {

  public RealNameIdentityActivity activity;

  /**
   * These static accessors take the presenter explicitly; RealNameCheckCallback and
   * RealNameUploadCallback use getActivity to reach the current activity.
   */
  public static final RealNameIdentityActivity getActivity(RealNamePresenter presenter) {
    return presenter.activity;
  }

  public static final void setActivity(RealNamePresenter presenter, RealNameIdentityActivity activity) {
    presenter.activity = activity;
  }

  @Override
  public void attach(@NotNull Context context) {
    // A context that is not a RealNameIdentityActivity throws ClassCastException. This is the only
    // place the activity is set, so attach must run before uploadImages or submitRealName, which
    // otherwise throw NullPointerException.
    this.activity = (RealNameIdentityActivity) context;
  }

  @Override
  public void detach() {
    this.activity = null;
    unsubscribe();
  }

  public final void uploadImages(@NotNull ArrayList<FileInfo> list) {
    Activity activity = this.activity;
    if (activity != null) {
      ApiManager api = getApi(activity.getApplication());
      // Putting observeOn before subscribeOn still works. subscribeOn moves the upload's
      // subscription to the IO scheduler wherever it sits in the chain, and observeOn moves
      // delivery of results to the main thread.
      Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>>
          observable = api.uploadFileInfos(list)
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(rx.schedulers.Schedulers.io());
      RealNameIdentityActivity currentActivity = this.activity;
      if (currentActivity == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      addSubscription(observable.subscribe(new RealNameUploadCallback(this, currentActivity)));
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public final void submitRealName(@NotNull RealNameIdentityInfo info) {
    Activity activity = this.activity;
    if (activity != null) {
      ApiManager api = getApi(activity.getApplication());
      Observable<BaseResponseInfo<Boolean>> observable = api
          .submitRealNameIdentity(info)
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(rx.schedulers.Schedulers.io());
      RealNameIdentityActivity currentActivity = this.activity;
      if (currentActivity == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      addSubscription(observable.subscribe(new RealNameCheckCallback(this, currentActivity)));
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
