/*
 * Receives version info from MainPresenter.checkVersion and passes it to the presenter's
 * MainActivity through onVersionInfoGetSuccess. It extends BaseDefaultSubscriber, whose onResult
 * takes a VersionInfo directly rather than a BaseResponseInfo, so no success flag is checked.
 */
package app.presenter;

import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.VersionInfo;

import app.net.BaseDefaultSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VersionCheckObserver extends BaseDefaultSubscriber<VersionInfo> {

    public final MainPresenter presenter;

    public VersionCheckObserver(MainPresenter mainPresenter, BaseActivity baseActivity, boolean flag) {
        super(baseActivity, flag);
        this.presenter = mainPresenter;
    }

    @Override
    public void onResult(@NotNull VersionInfo versionInfo) {
        Intrinsics.checkParameterIsNotNull((Object) versionInfo, "ret");
        MainActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // A null activity at delivery throws a null-pointer exception instead of discarding
            // the result.
            activity.onVersionInfoGetSuccess(versionInfo);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        // Version check failures are ignored.
    }
}
