/*
 * Handles the response to the login screen's captcha request. A successful BaseResponseInfo tells
 * the presenter's LoginActivity that the captcha was obtained. A failed response goes to the
 * activity's failure callback, and so does a thrown error, each with text from the presenter's
 * getErrorMsg. The activity and the showLoading flag go to SpecialSubscriber.
 */
package app.presenter;

import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CaptchaSubscriber extends SpecialSubscriber<Object> {
	public final LoginPresenter presenter;
	
	@Override
	public void onComplete(@NotNull BaseResponseInfo<Object> ret) {
		// A null argument is rejected with an exception before anything else runs.
		Intrinsics.checkParameterIsNotNull(ret, "ret");
		// Success resets the login screen's state. A failed result and a transport error both show
		// the presenter's error message via onCaptchaGetFailure.
		if (ret.isSuccess()) {
			LoginActivity activity = this.presenter.getActivity();
			// Throws NullPointerException if the presenter no longer holds an activity when the
			// response arrives.
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			activity.onCaptchaGetSuccess();
		} else {
			LoginActivity activity = this.presenter.getActivity();
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			// The failure text here comes from the response object.
			activity.onCaptchaGetFailure(this.presenter.getErrorMsg(ret));
		}

	}
	
	@Override
	public void onErr(@NotNull Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		LoginActivity activity = this.presenter.getActivity();
		// This is the same null check as in onComplete, so an error that arrives after the screen
		// has gone also throws.
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		// Here the failure text comes from the Throwable rather than from a response.
		activity.onCaptchaGetFailure(this.presenter.getErrorMsg(throwable));
	}
	
	/**
	 * The presenter is kept for every callback. The activity and showLoading go only to the base
	 * class.
	 */
	public CaptchaSubscriber(LoginPresenter presenter, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
	}
}
