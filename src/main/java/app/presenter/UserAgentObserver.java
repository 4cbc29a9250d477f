/*
 * Delivers the reply to MyPresenter.loadUserAgent to the presenter's fragment. A successful reply
 * passes its UserAgentInfo content to setUserAgent. An unsuccessful reply or a transport error is
 * turned into text by the presenter's getErrorMsg and shown through showUserAgentError. The
 * fragment is fetched on each callback, and a null fragment throws a null-pointer exception
 * instead of dropping the result.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserAgentInfo;
import cn.garnevex.jobking.fragment.MyFragment;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class UserAgentObserver extends SpecialSubscriber<UserAgentInfo> {
    /**
     * The same Ref.ObjectRef that loadUserAgent filled with the fragment's base activity.
     */
    public final Ref.ObjectRef $activityRef;
    public final MyPresenter presenter;

    public UserAgentObserver(MyPresenter myPresenter, Ref.ObjectRef activityRef, BaseActivity baseActivity) {
        super(baseActivity);
        presenter = myPresenter;
        $activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<UserAgentInfo> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        if (baseResponseInfo.isSuccess()) {
            MyFragment fragment = presenter.getFragment();
            if (fragment != null) {
                // The content goes to the fragment without a null check.
                fragment.setUserAgent(baseResponseInfo.getContent());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MyFragment myFragment = presenter.getFragment();
            if (myFragment != null) {
                myFragment.showUserAgentError(presenter.getErrorMsg(baseResponseInfo));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull((Object) throwable, "throwable");
        MyFragment fragment = presenter.getFragment();
        if (fragment != null) {
            fragment.showUserAgentError(presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
