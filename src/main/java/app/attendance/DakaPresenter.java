/*
 * Presenter behind DakaFragment. Each query takes the activity from the fragment and gets the API
 * from BasePresenter.getApi with the application. It runs the call on the io scheduler, observes
 * on the main thread and subscribes a subscriber that reports back through getFragment(), and
 * every subscription goes to addSubscription. uploadFiles takes its activity as an argument, so it
 * does not read the fragment, and it reports through the caller's UploadCallback.
 */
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
  /**
   * Public and nullable. The subscribers call getFragment() without a null check, so it has to be
   * set whenever a reply can arrive.
   */
  @Nullable
  public DakaFragment fragment;

  public DakaPresenter(@Nullable DakaFragment fragment) {
    this.fragment = fragment;
  }

  @Nullable
  public final DakaFragment getFragment() {
    return fragment;
  }

  /** The fragment's activity; the fragment must be set. */
  private BaseActivity activity() {
    DakaFragment fragment = this.fragment;
    // throwNpe raises a NullPointerException; the throw null after it only lets the compiler see
    // that this branch ends.
    if (fragment == null) { Intrinsics.throwNpe(); throw null; }
    return fragment.getMBaseActivity();
  }

  /** The company the user has entered; an empty answer means none. */
  public final void queryEntryPosition() {
    BaseActivity activity = activity();
    // subscribeOn(io) makes the request on a background thread and observeOn(mainThread) runs the
    // subscriber's callbacks on the UI thread, where they can update the fragment; the other
    // requests use the same chain.
    Observable<BaseResponseInfo<String>> observable = getApi(activity.getApplication())
        .getEntryPosition()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    // The third argument is showLoading, false here, and goes to the SpecialSubscriber base; the
    // other subscribers use its one-argument constructor.
    addSubscription(observable
        .subscribe(new EntryPositionSubscriber(this, activity, false)));
  }

  public final void queryUserInfo() {
    BaseActivity activity = activity();
    Observable<BaseResponseInfo<UserInfo>> observable = getApi(activity.getApplication())
        .getUserInfo()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable.subscribe(new DakaUserSubscriber(this, activity)));
  }

  /** Records an on-work (true) or off-work (false) clock-in with the two face images. */
  public final void dakaSign(boolean onWork, @NotNull String imageUrl, @NotNull String bgImageUrl,
      @NotNull String delta) {
    BaseActivity activity = activity();
    Observable<BaseResponseInfo<DakaRespInfo>> observable = getApi(activity.getApplication())
        .dakaSign(onWork, imageUrl, bgImageUrl, delta)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    // onWork goes to the subscriber as well, so a failed clock-in is reported with its kind.
    addSubscription(observable
        .subscribe(new DakaSignSubscriber(this, onWork, activity)));
  }

  /** Uploads the files as parts named "files", in list order; the stored files go to callback. */
  public final void uploadFiles(@NotNull BaseActivity activity, @NotNull ArrayList<File> files,
      @NotNull UploadCallback callback) {
    MediaType mediaType = MediaType.parse("application/octet-stream");
    ArrayList<MultipartBody.Part> parts = new ArrayList<>();
    for (File file : files) {
      // Each file becomes a part with the same field name and its own file name;
      // RequestBody.create reads the file when the body is written, not here.
      parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(mediaType, file)));
    }
    Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> observable = getApi(activity.getApplication())
        .uploadFiles(parts)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    // UploadResponseCallback gets the caller's callback. DakaUploadCallback, one such callback,
    // takes the first two entries of the answer as the image and background URLs.
    addSubscription(observable.subscribe(new UploadResponseCallback(this, activity, true, callback)));
  }

  /** Asks whether a badge may be uploaded now (the "apply job" button of a user not yet entered). */
  public final void queryBadgeUploadStatus() {
    // Called from ApplyJobClickListener on each click; nothing here caches the answer, so every
    // click makes a new request.
    BaseActivity activity = activity();
    Observable<BaseResponseInfo<Boolean>> observable = getApi(activity.getApplication())
        .getBadgeUploadStatus()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    addSubscription(observable.subscribe(new BadgeUploadStatusSubscriber(this, activity)));
  }
}
