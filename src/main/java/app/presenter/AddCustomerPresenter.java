/*
 * Presenter for the add-customer activity. uploadFiles sends a file list, and addCustomer sends
 * phone, name, idCard and an optional idPicture as a string map. Both run the request on the io
 * scheduler and observe it on the Android main thread. UploadFilesSubscriber or
 * AddCustomerSubscriber receives each result and calls back into the view through getView. Each
 * subscription is registered with addSubscription. Both calls dereference the view and throw a
 * NullPointerException when it is null, for example after detachView.
 */
package app.presenter;

import android.app.Activity;

import cn.garnevex.jobking.activity.position.AddCustomerActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.CustomerInfo;
import cn.garnevex.jobking.bean.common.FileInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public final class AddCustomerPresenter extends BasePresenter {
	@Nullable
	public AddCustomerActivity view;
	
	@Nullable
	public final AddCustomerActivity getView() {
		return this.view;
	}
	
	public final void setView(@Nullable AddCustomerActivity view) {
		this.view = view;
	}
	
	@Override
	public void detachView() {
		// The view is cleared before unsubscribe. A subscriber callback that still runs would then
		// find getView null and throw.
		this.view = null;
		this.unsubscribe();
	}
	
	public final void uploadFiles(@NotNull ArrayList<FileInfo> list) {
		Intrinsics.checkParameterIsNotNull(list, "list");
		Activity activity = this.view;
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		// observeOn comes before subscribeOn here, the reverse of addCustomer. A single
		// subscribeOn acts the same wherever it is placed in RxJava, so both calls work on io and
		// deliver on main.
		Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> observable = this.getApi(activity.getApplication()).uploadFileInfos(list).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io());
		AddCustomerActivity currentView = this.view;
		if (currentView == null) {
			Intrinsics.throwNpe();
		}

		// The view is passed as the subscriber's BaseActivity, which SpecialSubscriber uses for
		// loading and result-code handling.
		this.addSubscription(observable.subscribe(new UploadFilesSubscriber(this, currentView)));
	}
	
	public final void addCustomer(@NotNull String phone, @NotNull String name, @NotNull String idCard, @Nullable String idPicture) {
		Intrinsics.checkParameterIsNotNull(phone, "phone");
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(idCard, "idCard");
		HashMap<String, String> map = new HashMap<>();
		map.put("phone", phone);
		map.put("name", name);
		map.put("idCard", idCard);
		// With no idPicture the key is left out, so the map holds three entries instead of four.
		if (idPicture != null) {
			map.put("idPicture", idPicture);
		}

		Activity activity = this.view;
		if (activity == null) {
			Intrinsics.throwNpe();
		}

		Observable<BaseResponseInfo<CustomerInfo>> observable = this.getApi(activity.getApplication()).addCustomer(map).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
		AddCustomerActivity currentView = this.view;
		if (currentView == null) {
			Intrinsics.throwNpe();
		}

		this.addSubscription(observable.subscribe(new AddCustomerSubscriber(this, currentView)));
	}
	
	public AddCustomerPresenter(@Nullable AddCustomerActivity view) {
		super();
		this.view = view;
	}
}
