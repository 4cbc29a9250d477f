/*
 * Subscriber that ignores every event. A response or error from a call such as
 * LocationPresenter.saveLocation is dropped, with no loading indicator and no result-code check.
 */
package app.presenter;

import cn.garnevex.jobking.bean.BaseResponseInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

public final class EmptySubscriber extends Subscriber<BaseResponseInfo<Object>> {
	@Override
	public void onCompleted() {
	}
	
	@Override
	public void onNext(@NotNull BaseResponseInfo<Object> info) {
		Intrinsics.checkParameterIsNotNull(info, "info");
	}
	
	@Override
	public void onError(@NotNull Throwable e) {
		Intrinsics.checkParameterIsNotNull(e, "e");
	}
	
	@Override
	public void onStart() {
	}
}
