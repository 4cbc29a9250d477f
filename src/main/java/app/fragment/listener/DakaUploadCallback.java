/*
 * Receives the result of DakaPresenter.uploadFiles for the clock-in photos. On success it stores
 * the first returned file's URL as the fragment's image URL and the second as its background URL,
 * then starts the location status query. On failure it only shows the message.
 */
package app.fragment.listener;

import cn.garnevex.jobking.bean.common.UploadFileResponseData;
import cn.garnevex.jobking.fragment.DakaFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DakaUploadCallback implements app.listener.UploadCallback {
    public final DakaFragment fragment;

    public DakaUploadCallback(DakaFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(@NotNull ArrayList<UploadFileResponseData> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Relies on the answer listing the files in the order they were sent; a list with fewer
        // than two entries throws IndexOutOfBoundsException here.
        UploadFileResponseData image = list.get(0);
        Intrinsics.checkExpressionValueIsNotNull(image, "list[0]");
        DakaFragment.setImageUrl(fragment, image.getUrl());
        UploadFileResponseData background = list.get(1);
        Intrinsics.checkExpressionValueIsNotNull(background, "list[1]");
        DakaFragment.setBgImageUrl(fragment, background.getUrl());
        // The status query runs only after both URLs are stored.
        DakaFragment.invokeQueryLocationStatus(fragment);
    }

    @Override
    public void onFailure(@Nullable String message) {
        // The message may be null and is shown unchanged.
        fragment.showToast(message);
    }
}
