/*
 * Presenter bound to a Service instead of a view. saveLocation posts the address and optional
 * detail as a SaveLocationBody on the io scheduler and drops the result through EmptySubscriber.
 * The service's Application is needed for getApi, so saveLocation throws a NullPointerException
 * once detachView has cleared the service.
 */
package app.presenter;

import android.app.Service;

import cn.garnevex.jobking.bean.common.SaveLocationBody;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationPresenter extends BasePresenter {
	@Nullable
	public Service service;
	
	@Nullable
	public final Service getService() {
		return this.service;
	}
	
	public final void setService(@Nullable Service service) {
		this.service = service;
	}
	
	@Override
	public void detachView() {
		this.service = null;
		this.unsubscribe();
	}
	
	public final void saveLocation(@NotNull String address, @Nullable String detail) {
		Intrinsics.checkParameterIsNotNull(address, "address");
		Service service = this.service;
		if (service == null) {
			Intrinsics.throwNpe();
		}

		this.addSubscription(this.getApi(service.getApplication()).saveLocation(new SaveLocationBody(address, detail)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber()));
	}
	
	public LocationPresenter(@Nullable Service service) {
		super();
		this.service = service;
	}
}
