/*
 * Delivers a position-list result to the home fragment. A successful response's content goes to
 * onPositionListGetSuccess. A failed response or any error other than a socket timeout goes to
 * onPositionListGetFailure with the presenter's error message. The fragment is read from the
 * presenter at each callback, so a callback that runs after the presenter's view is cleared throws
 * a NullPointerException.
 */
package app.presenter;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class PositionListSubscriber extends SpecialSubscriber<ArrayList<PositionDetailInfo>> {
	public final HomePresenter presenter;
	public final Ref.ObjectRef holder;
	public final boolean refresh;
	
	@Override
	public void onComplete(@NotNull BaseResponseInfo<ArrayList<PositionDetailInfo>> ret) {
		Intrinsics.checkParameterIsNotNull(ret, "ret");
		if (ret.isSuccess()) {
			HomeFragment fragment = this.presenter.getView();
			if (fragment == null) {
				Intrinsics.throwNpe();
			}

			fragment.onPositionListGetSuccess(ret.getContent());
		} else {
			HomeFragment fragment = this.presenter.getView();
			if (fragment == null) {
				Intrinsics.throwNpe();
			}

			fragment.onPositionListGetFailure(this.presenter.getErrorMsg(ret));
		}

	}
	
	@Override
	public void onErr(@NotNull Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(throwable, "throwable");
		HomeFragment fragment = this.presenter.getView();
		if (fragment == null) {
			Intrinsics.throwNpe();
		}

		fragment.onPositionListGetFailure(this.presenter.getErrorMsg(throwable));
	}
	
	/**
	 * HomePresenter passes its refresh flag as both refresh and showLoading, so the two always
	 * match for its loads.
	 */
	public PositionListSubscriber(HomePresenter presenter, Ref.ObjectRef holder, boolean refresh, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.holder = holder;
		this.refresh = refresh;
	}
}
