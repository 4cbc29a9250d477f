/*
 * Holds a nullable WebViewActivity reference for the web view screen. The reference is set by the
 * constructor or setActivity and read through getActivity. It issues no API calls, and detach
 * nulls the reference and then calls BasePresenter's unsubscribe().
 */
package app.share;

import cn.garnevex.jobking.activity.common.WebViewActivity;
import cn.garnevex.jobking.bean.common.ShareInfo;

import app.ui.callback.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WebSharePresenter extends BasePresenter {
    @Nullable
    public WebViewActivity activity;

    public WebSharePresenter(@Nullable WebViewActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable WebViewActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final WebViewActivity getActivity() {
        return activity;
    }

    public final void share(@NotNull ShareInfo shareInfo, int platform) {

    }

    public final void noop() {

    }

    @Override
    public void detach() {
        activity = null;
        unsubscribe();
    }
}
