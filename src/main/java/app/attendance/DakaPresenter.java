package app.attendance;

import app.listener.UploadCallback;
import app.ui.callback.BasePresenter;
import app.ui.callback.UploadResponseCallback;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;
import cn.garnevex.jobking.bean.user.DakaRespInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import cn.garnevex.jobking.fragment.DakaFragment;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Ref;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.Observable;

/**
 * Drives the clock-in tab: the entry company, the user's verification state, the clock-in itself
 * and the badge-upload status. Every request needs the fragment set.
 */
public final class DakaPresenter extends BasePresenter {
  @Nullable
  public DakaFragment fragment;

  public DakaPresenter(@Nullable DakaFragment fragment) {
    this.fragment = fragment;
  }

  @Nullable
  public final DakaFragment getFragment() {
    return fragment;
  }

  /** The fragment's activity, held in an ObjectRef so the subscriber receives the same holder. */
  private Ref.ObjectRef<BaseActivity> activityRef() {
    DakaFragment fragment = this.fragment;
    if (fragment == null) { Intrinsics.throwNpe(); throw null; }
    Ref.ObjectRef<BaseActivity> activityRef = new Ref.ObjectRef<>();
    activityRef.element = fragment.getMBaseActivity();
    return activityRef;
  }

  /** The company the user has entered; an empty answer means none. */
  public final void queryEntryPosition() {
    Ref.ObjectRef<BaseActivity> activityRef = activityRef();
    Observable<BaseResponseInfo<String>> observable = getApi(activityRef.element.getApplication())
        .getEntryPosition()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable
        .subscribe(new DakaTextSubscriber(this, activityRef, activityRef.element, false)));
  }

  public final void queryUserInfo() {
    Ref.ObjectRef<BaseActivity> activityRef = activityRef();
    Observable<BaseResponseInfo<UserInfo>> observable = getApi(activityRef.element.getApplication())
        .getUserInfo()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable.subscribe(new DakaUserSubscriber(this, activityRef, activityRef.element)));
  }

  /** Records an on-work (true) or off-work (false) clock-in with the two face images. */
  public final void dakaSign(boolean onWork, @NotNull String imageUrl, @NotNull String bgImageUrl,
      @NotNull String delta) {
    Ref.ObjectRef<BaseActivity> activityRef = activityRef();
    Observable<BaseResponseInfo<DakaRespInfo>> observable = getApi(activityRef.element.getApplication())
        .dakaSign(onWork, imageUrl, bgImageUrl, delta)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable
        .subscribe(new DakaRecordSubscriber(this, onWork, activityRef, activityRef.element)));
  }

  /** Uploads the files as parts named "files", in list order; the stored files go to callback. */
  public final void uploadFiles(@NotNull BaseActivity activity, @NotNull ArrayList<File> files,
      @NotNull UploadCallback callback) {
    MediaType mediaType = MediaType.parse("application/octet-stream");
    ArrayList<MultipartBody.Part> parts = new ArrayList<>();
    for (File file : files) {
      parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(mediaType, file)));
    }
    Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> observable = getApi(activity.getApplication())
        .uploadFiles(parts)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable.subscribe(new UploadResponseCallback(this, activity, true, callback)));
  }

  /** Asks whether a badge may be uploaded now (the "apply job" button of a user not yet entered). */
  public final void reload() {
    Ref.ObjectRef<BaseActivity> activityRef = activityRef();
    Observable<BaseResponseInfo<Boolean>> observable = getApi(activityRef.element.getApplication())
        .getBadgeUploadStatus()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable.subscribe(new DakaCheckSubscriber(this, activityRef, activityRef.element)));
  }
}
