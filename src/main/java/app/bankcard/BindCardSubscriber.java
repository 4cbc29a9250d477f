/*
 * Delivers the outcome of the bindCard request to the presenter's current BindCardStep1Activity,
 * which is looked up at callback time, for both a received response and a thrown error.
 */
package app.bankcard;

import cn.garnevex.jobking.activity.bankcard.BindCardStep1Activity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Reports the bind request to BindCardStep1Activity. The response content is ignored, and only
 * isSuccess decides between onBindCardSuccess and an error message through onBindCardFailure.
 */
public final class BindCardSubscriber extends SpecialSubscriber<Object> {
    public final BindCardPresenter presenter;

    /**
     * The presenter is kept so the callbacks can read its activity and build messages;
     * baseActivity goes only to SpecialSubscriber.
     */
    public BindCardSubscriber(BindCardPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Object> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
            // After detachView the presenter's activity is null, and this branch throws a null
            // pointer exception instead of reporting.
            if (activity != null) {
                activity.onBindCardSuccess();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
            if (activity != null) {
                // getErrorMsg turns the rejected response into the text passed to
                // onBindCardFailure.
                activity.onBindCardFailure(this.presenter.getErrorMsg(ret));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BindCardStep1Activity activity = BindCardPresenter.getActivity(this.presenter);
        if (activity != null) {
            // A thrown error reaches the same onBindCardFailure as a rejected response, with the
            // message built from the throwable instead.
            activity.onBindCardFailure(this.presenter.getErrorMsg(throwable));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
