/*
 * Receives version info from MyPresenter.loadVersion and passes it to the presenter's fragment
 * through setVersionInfo. It has the same shape as VersionCheckObserver but targets MyFragment,
 * and an error leaves the fragment unchanged.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.VersionInfo;
import cn.garnevex.jobking.fragment.MyFragment;

import app.net.BaseDefaultSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VersionFragmentObserver extends BaseDefaultSubscriber<VersionInfo> {
    /**
     * The shared Ref.ObjectRef from loadVersion, holding the fragment's base activity.
     */
    public final Ref.ObjectRef $activityRef;
    public final MyPresenter presenter;

    public VersionFragmentObserver(MyPresenter myPresenter, Ref.ObjectRef activityRef, BaseActivity baseActivity, boolean flag) {
        super(baseActivity, flag);
        presenter = myPresenter;
        $activityRef = activityRef;
    }

    @Override
    public void onResult(@NotNull VersionInfo versionInfo) {
        Intrinsics.checkParameterIsNotNull((Object) versionInfo, "ret");
        MyFragment fragment = presenter.getFragment();
        // The fragment is read at delivery time; if it is null, a null-pointer exception is
        // thrown.
        if (fragment != null) {
            fragment.setVersionInfo(versionInfo);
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
