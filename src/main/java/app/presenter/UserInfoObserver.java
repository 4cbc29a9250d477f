/*
 * Delivers the reply to MyPresenter.loadUserInfo to the presenter's fragment. A successful reply's
 * UserInfo content goes to setUserInfo. An unsuccessful reply or a transport error goes to
 * showUserInfoError with text from getErrorMsg. The fragment is re-read from the presenter on each
 * callback, and a null fragment throws a null-pointer exception.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import cn.garnevex.jobking.fragment.MyFragment;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class UserInfoObserver extends SpecialSubscriber<UserInfo> {
    /**
     * The Ref.ObjectRef that loadUserInfo filled with the fragment's base activity.
     */
    public final Ref.ObjectRef $activityRef;
    public final MyPresenter presenter;

    public UserInfoObserver(MyPresenter myPresenter, Ref.ObjectRef activityRef, BaseActivity baseActivity, boolean flag) {
        // Unlike BooleanFragmentObserver and UserAgentObserver, this passes its flag on to the
        // two-argument SpecialSubscriber constructor; loadUserInfo gives false.
        super(baseActivity, flag);
        presenter = myPresenter;
        $activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<UserInfo> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        if (baseResponseInfo.isSuccess()) {
            MyFragment fragment = presenter.getFragment();
            if (fragment != null) {
                fragment.setUserInfo(baseResponseInfo.getContent());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MyFragment myFragment = presenter.getFragment();
            if (myFragment != null) {
                myFragment.showUserInfoError(presenter.getErrorMsg(baseResponseInfo));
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
            fragment.showUserInfoError(presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
