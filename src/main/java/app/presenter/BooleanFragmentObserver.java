/*
 * Receives the reply to MyPresenter.loadFlag and hands it to the presenter's fragment. A
 * successful reply's Boolean content goes to setFlag. An unsuccessful reply or a transport error
 * becomes text from the presenter's getErrorMsg, which is passed to showFlagError. The fragment is
 * read from the presenter on each callback, and if it is null at that moment the callback throws a
 * null-pointer exception instead of dropping the result.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.fragment.MyFragment;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class BooleanFragmentObserver extends SpecialSubscriber<Boolean> {
    /**
     * Shares the Ref.ObjectRef that loadFlag filled with the fragment's base activity before
     * subscribing.
     */
    public final Ref.ObjectRef $activityRef;

    public final MyPresenter presenter;

    public BooleanFragmentObserver(MyPresenter myPresenter, Ref.ObjectRef activityRef, BaseActivity baseActivity) {
        super(baseActivity);
        presenter = myPresenter;
        $activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        if (baseResponseInfo.isSuccess()) {
            MyFragment fragment = presenter.getFragment();
            if (fragment != null) {
                // The cast and unboxing throw on a successful reply whose content is null.
                fragment.setFlag(((Boolean) baseResponseInfo.getContent()).booleanValue());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MyFragment myFragment = presenter.getFragment();
            if (myFragment != null) {
                myFragment.showFlagError(presenter.getErrorMsg(baseResponseInfo));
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
            fragment.showFlagError(presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
