/*
 * Presenter for the home fragment, loading positions and suppliers over the API on the io
 * scheduler and observing on the Android main thread. Both methods take the host BaseActivity from
 * the fragment, keep it in a Ref.ObjectRef and pass it to the list subscriber. loadPositions sends
 * cityId, an optional query, page and size as a string map, and loadSuppliers sends no parameters.
 * Each subscription is registered with addSubscription, and both methods throw a
 * NullPointerException when the view is null.
 */
package app.presenter;

import android.app.Activity;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

import app.constants.AppConfig;
import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

import util.StringUtil;

public final class HomePresenter extends BasePresenter {
	@Nullable
	public HomeFragment view;
	
	@Nullable
	public final HomeFragment getView() {
		return this.view;
	}
	
	public final void setView(@Nullable HomeFragment view) {
		this.view = view;
	}
	
	@Override
	public void detachView() {
		this.view = null;
		this.unsubscribe();
	}
	
	public final void loadPositions(@Nullable final String query, int page, boolean refresh) {
		// The same holder is handed to the subscriber, so both refer to one activity reference.
		final Ref.ObjectRef holder = new Ref.ObjectRef();
		HomeFragment fragment = this.view;
		if (fragment == null) {
			Intrinsics.throwNpe();
		}

		holder.element = fragment.getMBaseActivity();
		HashMap<String, String> map = new HashMap<>();
		// With no current city, cityId is "0". If a city exists but its id is null, the throwNpe
		// below fires.
		String cityId = ((BaseActivity)holder.element).getMApp().getCurrentCityInfo() == null?"0":(((BaseActivity)holder.element).getMApp().getCurrentCityInfo().getId());
		if (cityId == null) {
			Intrinsics.throwNpe();
		}

		map.put("cityId", cityId);
		// query is added only when StringUtil.isNotEmpty accepts it. Otherwise the key is
		// omitted.
		if (StringUtil.INSTANCE.isNotEmpty(query)) {
			if (query == null) {
				Intrinsics.throwNpe();
			}

			map.put("query", query);
		}

		// Both values are sent as decimal strings, e.g. page 2 becomes "2". size is always
		// AppConfig.PAGE_SIZE.
		map.put("page", String.valueOf(page));
		map.put("size", String.valueOf(AppConfig.PAGE_SIZE));
		Activity activity = (BaseActivity)holder.element;
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		Observable<BaseResponseInfo<ArrayList<PositionDetailInfo>>> observable = this.getApi(activity.getApplication()).getPositions(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		BaseActivity baseActivity = (BaseActivity)holder.element;
		if (baseActivity == null) {
			Intrinsics.throwNpe();
		}

		// refresh is passed twice, as the subscriber's refresh flag and as showLoading, so only
		// refresh loads show the loading indicator.
		this.addSubscription(observable.subscribe(new PositionListSubscriber(this, holder, refresh, baseActivity, refresh)));
	}
	
	public final void loadSuppliers() {
		final Ref.ObjectRef holder = new Ref.ObjectRef();
		HomeFragment fragment = this.view;
		if (fragment == null) {
			Intrinsics.throwNpe();
		}

		holder.element = fragment.getMBaseActivity();
		Activity activity = (BaseActivity)holder.element;
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		Observable<BaseResponseInfo<ArrayList<SupplierInfo>>> observable = this.getApi(activity.getApplication()).getSuppliers().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		BaseActivity baseActivity = (BaseActivity)holder.element;
		if (baseActivity == null) {
			Intrinsics.throwNpe();
		}

		// showLoading is false, so no loading indicator appears, though onCompleted still calls
		// dismissLoading.
		this.addSubscription(observable.subscribe(new SupplierListSubscriber(this, holder, baseActivity, false)));
	}
	
	public HomePresenter(@Nullable HomeFragment view) {
		super();
		this.view = view;
	}
}
