package app.attendance;

import cn.garnevex.jobking.activity.user.WageRecordsActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.WageRecordInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers wage records to the presenter's activity. A failed response or an error goes through
 * onRecordsGetFailure with the presenter's error message.
 */
public final class WageRecordsCallback extends SpecialSubscriber<ArrayList<WageRecordInfo>> {

  public final WageRecordsPresenter presenter;

  /**
   * showLoading is forwarded to the superclass, and loadRecords always passes false.
   */
  public WageRecordsCallback(WageRecordsPresenter presenter, BaseActivity activity, boolean showLoading) {
    super(activity, showLoading);
    this.presenter = presenter;
  }

  @Override
  public void onComplete(@NotNull BaseResponseInfo<ArrayList<WageRecordInfo>> ret) {
    if (ret.isSuccess()) {
      WageRecordsActivity activity = presenter.getActivity();
      // A null activity, as after detach, throws NullPointerException.
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.onRecordsGetSuccess(ret.getContent());
    } else {
      WageRecordsActivity activity = presenter.getActivity();
      if (activity == null) { Intrinsics.throwNpe(); throw null; }
      activity.onRecordsGetFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onErr(@NotNull Throwable throwable) {
    WageRecordsActivity activity = presenter.getActivity();
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    activity.onRecordsGetFailure(presenter.getErrorMsg(throwable));
  }
}
