/*
 * Receives the supplier-list result for HomePresenter.loadSuppliers and passes it to the home
 * fragment, which it reads from the presenter at each callback. SpecialSubscriber handles a socket
 * timeout with a toast, so a timeout never reaches onErr or the fragment.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class SupplierListSubscriber extends SpecialSubscriber<ArrayList<SupplierInfo>> {
	public final HomePresenter presenter;
	public final Ref.ObjectRef holder;
	
	@Override
	public void onComplete(@NotNull BaseResponseInfo<ArrayList<SupplierInfo>> ret) {
		Intrinsics.checkParameterIsNotNull(ret, "ret");
		// Success delivers the supplier list. A failed result and a transport error both go to
		// onSupplierListGetFailure with the presenter's error message.
		if (ret.isSuccess()) {
			HomeFragment fragment = this.presenter.getView();
			if (fragment == null) {
				Intrinsics.throwNpe();
			}

			fragment.onSupplierListGetSuccess(ret.getContent());
		} else {
			HomeFragment fragment = this.presenter.getView();
			if (fragment == null) {
				Intrinsics.throwNpe();
			}

			fragment.onSupplierListGetFailure(this.presenter.getErrorMsg(ret));
		}

	}
	
	@Override
	public void onErr(@NotNull Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		// If the presenter's view was cleared before this callback, throwNpe ends it with a
		// NullPointerException instead of calling the fragment.
		HomeFragment fragment = this.presenter.getView();
		if (fragment == null) {
			Intrinsics.throwNpe();
		}

		fragment.onSupplierListGetFailure(this.presenter.getErrorMsg(throwable));
	}
	
	/**
	 * loadSuppliers passes showLoading false, so onStart shows nothing, while onCompleted and
	 * onError still call dismissLoading.
	 */
	public SupplierListSubscriber(HomePresenter presenter, Ref.ObjectRef holder, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.holder = holder;
	}
}
