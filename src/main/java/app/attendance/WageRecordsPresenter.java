/*
 * Loads paged wage records for WageRecordsActivity. loadRecords builds the request from the
 * activity's application, runs it on the IO scheduler, observes it on the main thread and
 * registers it with the base presenter. WageRecordsCallback then reads the activity back through
 * getActivity to deliver the records or an error message. detach clears the activity before
 * unsubscribing.
 */
package app.attendance;

import android.app.Activity;

import app.constants.AppConfig;
import app.net.ApiManager;
import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.WageRecordInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.Nullable;

public final class WageRecordsPresenter extends BasePresenter {

  @Nullable
  public WageRecordsActivity activity;

  public WageRecordsPresenter(@Nullable WageRecordsActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable WageRecordsActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final WageRecordsActivity getActivity() {
    return activity;
  }

  @Override
  public void detach() {
    activity = null;
    unsubscribe();
  }

  public final void loadRecords(int page) {
    Activity activity = this.activity;
    if (activity == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      ApiManager api = getApi(activity.getApplication());
      Observable<BaseResponseInfo<ArrayList<WageRecordInfo>>> observable = api.getWageRecords(page, AppConfig.PAGE_SIZE)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
      // The callback needs the concrete WageRecordsActivity, and the subscriber is built with that
      // same activity and showLoading false.
      WageRecordsActivity currentActivity = this.activity;
      if (currentActivity != null)  {
        addSubscription(observable
            .subscribe(new WageRecordsCallback(this, currentActivity, false)));
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
  }
}
