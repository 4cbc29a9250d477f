package app.fragment.listener;

import cn.garnevex.jobking.bean.common.UploadFileResponseData;
import cn.garnevex.jobking.fragment.DakaFragment;


import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadCallback implements app.listener.UploadCallback {
    public final DakaFragment fragment;

    public UploadCallback(DakaFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(@NotNull ArrayList<UploadFileResponseData> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        DakaFragment dakaFragment = fragment;
        Object o1 = list.get(0x00);
        Intrinsics.checkExpressionValueIsNotNull(o1, "list[0]");
        DakaFragment.setImageUrl(dakaFragment, ((UploadFileResponseData) o1).getUrl());
        DakaFragment dakaFragment1 = fragment;
        Object o2 = list.get(0x01);
        Intrinsics.checkExpressionValueIsNotNull(o2, "list[1]");
        DakaFragment.setBgImageUrl(dakaFragment1, ((UploadFileResponseData) o2).getUrl());
        // The status query runs only after both URLs are stored.
        DakaFragment.invokeQueryLocationStatus(fragment);
    }

    @Override
    public void onFailure(@Nullable String message) {
        // The message may be null and is shown unchanged.
        fragment.showToast(message);
    }
}
