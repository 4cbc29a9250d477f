/*
 * Uploads badge files and submits a badge for an application on behalf of UploadBadgeActivity.
 * uploadBadgeFiles turns each file into a multipart part and sends all of them in one request,
 * handled by BadgeUploadCallback. submitBadge sends an apply id and a path and is handled by
 * BadgeSubmitCallback. Both run on the IO scheduler, deliver on the main thread and register their
 * subscription with the base presenter. Both callbacks read the activity back from this presenter,
 * which detach sets to null.
 */
package app.attendance;

import android.app.Activity;

import app.net.ApiManager;
import app.ui.callback.BasePresenter;

import cn.garnevex.jobking.activity.user.UploadBadgeActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadBadgePresenter extends BasePresenter {

  @Nullable
  public UploadBadgeActivity activity;

  public UploadBadgePresenter(@Nullable UploadBadgeActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable UploadBadgeActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final UploadBadgeActivity getActivity() {
    return activity;
  }

  @Override
  public void detach() {
    activity = null;
    unsubscribe();
  }

  public final void uploadBadgeFiles(@NotNull ArrayList<File> files) {
    Activity activity = this.activity;
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    ApiManager api = getApi(activity.getApplication());
    // Every part is declared as generic binary data, whatever the file's real type. OkHttp reads
    // the file contents when the request body is written, not when the part is built here.
    MediaType mediaType = MediaType.parse("application/octet-stream");
    ArrayList<MultipartBody.Part> list = new ArrayList<>();
    for (File file : files) {
      RequestBody requestBody = RequestBody.create(mediaType, file);
      Intrinsics.checkExpressionValueIsNotNull((Object) file, "file");
      // All parts share the form field name "files" and carry the file's own name. For example,
      // a.jpg and b.jpg give two parts, both called files, with filenames a.jpg and b.jpg. An
      // empty input list reaches uploadFiles as an empty part list.
      MultipartBody.Part multipartfile = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
      list.add(multipartfile);
    }
    Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>>
      observable = api.uploadFiles(list)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    UploadBadgeActivity currentActivity = this.activity;
    if (currentActivity == null) { Intrinsics.throwNpe(); throw null; }
    addSubscription(observable.subscribe(new BadgeUploadCallback(this, currentActivity)));
  }

  public final void submitBadge(@NotNull String applyId, @NotNull String path) {
    Activity activity = this.activity;
    if (activity == null) { Intrinsics.throwNpe(); throw null; }
    ApiManager api = getApi(activity.getApplication());
    Observable<BaseResponseInfo<Boolean>> observable = api.submitBadge(applyId, path)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    UploadBadgeActivity currentActivity = this.activity;
    if (currentActivity == null) { Intrinsics.throwNpe(); throw null; }
    addSubscription(observable.subscribe(new BadgeSubmitCallback(this, currentActivity)));
  }
}
