/*
 * Receives the upload result for AddCustomerPresenter.uploadFiles. It reads the activity from the
 * presenter at each callback instead of holding it, so a callback that runs after the presenter's
 * view is cleared throws a NullPointerException. SpecialSubscriber handles a socket timeout with a
 * toast, so it never reaches uploadFileFailure.
 */
package app.presenter;

import cn.garnevex.jobking.activity.position.AddCustomerActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class UploadFilesSubscriber extends SpecialSubscriber<ArrayList<UploadFileResponseData>> {
	public final AddCustomerPresenter presenter;
	
	@Override
	public void onComplete(@NotNull BaseResponseInfo<ArrayList<UploadFileResponseData>> ret) {
		Intrinsics.checkParameterIsNotNull(ret, "ret");
		// Success hands the upload results to the view. A failed result and a transport error both
		// end in uploadFileFailure with the presenter's message.
		if (ret.isSuccess()) {
			AddCustomerActivity activity = this.presenter.getView();
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			activity.uploadFileSuccess(ret.getContent());
		} else {
			AddCustomerActivity activity = this.presenter.getView();
			if (activity == null) {
				Intrinsics.throwNpe();
			}

			activity.uploadFileFailure(this.presenter.getErrorMsg(ret));
		}

	}
	
	@Override
	public void onErr(@NotNull Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		AddCustomerActivity activity = this.presenter.getView();
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		activity.uploadFileFailure(this.presenter.getErrorMsg(throwable));
	}
	
	/**
	 * Uses the one-argument constructor, so loading shows from onStart until the upload completes
	 * or fails.
	 */
	public UploadFilesSubscriber(AddCustomerPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}
}
