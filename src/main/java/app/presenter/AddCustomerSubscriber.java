/*
 * Finishes an add-customer request. A successful response's content goes to onAddCustomerSuccess.
 * A failed response or any error other than a socket timeout goes to onAddCustomerFailure with the
 * presenter's error message. The activity is read from the presenter at each callback, so a
 * callback that runs after the presenter's view is cleared throws a NullPointerException.
 */
package app.presenter;

import cn.garnevex.jobking.activity.position.AddCustomerActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.CustomerInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddCustomerSubscriber extends SpecialSubscriber<CustomerInfo> {
	public final AddCustomerPresenter presenter;
	
	@Override
	public void onComplete(@NotNull BaseResponseInfo<CustomerInfo> ret) {
		Intrinsics.checkParameterIsNotNull(ret, "ret");
		if (ret.isSuccess()) {
			AddCustomerActivity activity = this.presenter.getView();
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			activity.onAddCustomerSuccess(ret.getContent());
		} else {
			AddCustomerActivity activity = this.presenter.getView();
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			activity.onAddCustomerFailure(this.presenter.getErrorMsg(ret));
		}

	}
	
	@Override
	public void onErr(@NotNull Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		AddCustomerActivity activity = this.presenter.getView();
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		activity.onAddCustomerFailure(this.presenter.getErrorMsg(throwable));
	}
	
	/**
	 * Uses the one-argument constructor, so loading shows from onStart until completion or error.
	 */
	public AddCustomerSubscriber(AddCustomerPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}
}
