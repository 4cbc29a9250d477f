package app.net;

import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import app.util.AppUtils;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import util.NetworkUtils;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u0003\n\u0002\b\t\b&\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002H\u00010\u00030\u0002:\u0001\u001dB\u0017\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u000e\u001a\u00020\u000fH\u0002J\u0016\u0010\u0010\u001a\u00020\u000f2\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003H&J\b\u0010\u0012\u001a\u00020\u000fH\u0016J\u0010\u0010\u0013\u001a\u00020\u000f2\u0006\u0010\u0014\u001a\u00020\u0015H&J\u0010\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\u0017\u001a\u00020\u0015H\u0016J\u0006\u0010\u0018\u001a\u00020\u000fJ\u0016\u0010\u0019\u001a\u00020\u000f2\f\u0010\u001a\u001a\b\u0012\u0004\u0012\u00028\u00000\u0003H\u0016J\b\u0010\u001b\u001a\u00020\u000fH\u0016J\b\u0010\u001c\u001a\u00020\u000fH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\t\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e", d2 = {"Lcn/garnevex/jobking/net/SpecialSubscriber;",
        "T", "Lrx/Subscriber;", "Lcn/garnevex/jobking/bean/BaseResponseInfo;", "activity",
        "Lcn/garnevex/jobking/base/BaseActivity;", "showLoading", "", "(Lcn/garnevex/jobking/base/BaseActivity;Z)V",
        "mRet", "refreshTask", "Lcn/garnevex/jobking/net/SpecialSubscriber$RefreshTask;", "timer", "Ljava/util/Timer;",
        "networkCheck", "", "onComplete", "ret", "onCompleted", "onErr", "throwable", "", "onError", "e",
        "onNetWorkSlow", "onNext", "o", "onStart", "timerCancel", "RefreshTask", "jobking-pro_release"}, k = 1, mv = {1,
        1, 13})
public abstract class SpecialSubscriber<T> extends Subscriber<BaseResponseInfo<T>> {
	public BaseResponseInfo<T> mRet;
	public final BaseActivity activity;
	public final boolean showLoading;
	public SpecialSubscriber.RefreshTask<T> refreshTask;
	public Timer timer;
	
	private final void networkCheck() {
		if (!NetworkUtils.INSTANCE.isNetworkAvailable(this.activity)) {
		}

	}
	
	private final void timerCancel() {
		Timer timer = this.timer;
		if (timer != null) {
			if (timer == null) {
				Intrinsics.throwNpe();
			}

			timer.cancel();
			this.timer = null;
		}

	}
	
	@Override
	public void onNext(@NotNull BaseResponseInfo<T> o) {
		Intrinsics.checkParameterIsNotNull(o, "o");
		this.mRet = o;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (this.showLoading) {
			this.activity.showLoading();
		}

	}
	
	@Override
	public void onCompleted() {
		this.activity.dismissLoading();
		BaseResponseInfo<T> ret = this.mRet;
		if (ret == null) {
			Intrinsics.throwNpe();
		}

		if (AppUtils.INSTANCE.handleResultCode(this.activity, ret.getCode())) {
			BaseResponseInfo<T> result = this.mRet;
			if (result != null) {
				if (result == null) {
					Intrinsics.throwNpe();
				}

				this.onComplete(result);
			}
		}

	}
	
	@Override
	public void onError(@NotNull Throwable e) {
		Intrinsics.checkParameterIsNotNull(e, "e");
		this.activity.dismissLoading();
		this.networkCheck();
		if (e instanceof SocketTimeoutException) {
			this.activity.showToast("网络出现波动，请重试-_-!");
		} else {
			this.onErr(e);
		}

	}
	
	public abstract void onComplete(@NotNull BaseResponseInfo<T> ret);
	
	public abstract void onErr(@NotNull Throwable throwable);
	
	public final void onNetWorkSlow() {
	}
	
	public SpecialSubscriber(@NotNull BaseActivity activity, boolean showLoading) {
		super();
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		this.activity = activity;
		this.showLoading = showLoading;
	}
	
	public SpecialSubscriber(@NotNull BaseActivity activity) {
		this(activity, true);
	}

	// Default-argument constructor: bit 2 of the mask makes showLoading default to true.
	public SpecialSubscriber(BaseActivity activity, boolean showLoading, int mask, DefaultConstructorMarker marker) {
		this(activity, (mask & 2) != 0 ? true : showLoading);
	}
	
	public static final class RefreshTask<T> extends TimerTask {
		public boolean first;
		public double lastRxBytes;
		public int slowCount;
		public boolean slow;
		public double speed;
		@NotNull
		public DecimalFormat format;
		@NotNull
		public Handler handler;
		@NotNull
		public SpecialSubscriber<T> subscriber;

		public final void setFirst(boolean first) {
			this.first = first;
		}

		@NotNull
		public final Handler getHandler() {
			return this.handler;
		}

		public final void setHandler(@NotNull Handler handler) {
			Intrinsics.checkParameterIsNotNull(handler, "<set-?>");
			this.handler = handler;
		}
		
		public final int getSlowCount() {
			return this.slowCount;
		}
		
		public final void setSlowCount(int slowCount) {
			this.slowCount = slowCount;
		}
		
		public final double getSpeed() {
			return this.speed;
		}
		
		public final void setSpeed(double speed) {
			this.speed = speed;
		}
		
		public final double getLastRxBytes() {
			return this.lastRxBytes;
		}

		public final void setLastRxBytes(double lastRxBytes) {
			this.lastRxBytes = lastRxBytes;
		}

		@NotNull
		public final DecimalFormat getFormat() {
			return this.format;
		}

		public final void setFormat(@NotNull DecimalFormat format) {
			Intrinsics.checkParameterIsNotNull(format, "<set-?>");
			this.format = format;
		}

		@NotNull
		public final SpecialSubscriber<T> getSubscriber() {
			return this.subscriber;
		}
		
		public final void setSubscriber(@NotNull SpecialSubscriber<T> subscriber) {
			Intrinsics.checkParameterIsNotNull(subscriber, "<set-?>");
			this.subscriber = subscriber;
		}
		
		// Counts consecutive ticks where both the current and the previous receive rate are
		// below 20 KB/s; after 16 such ticks the subscriber is told the network is slow.
		@Override
		public void run() {
			this.slow = false;
			long rxtempCount = TrafficStats.getTotalRxBytes();
			TrafficStats.getTotalTxBytes();
			if (this.first) {
				this.lastRxBytes = (double)rxtempCount;
				this.first = false;
			}

			double gapCount = (double)rxtempCount - this.lastRxBytes;
			double onSecondCount = gapCount * 1000.0D / (double)1000;
			this.lastRxBytes = (double)rxtempCount;
			double tempcount = onSecondCount / 1024.0D;
			if (!(tempcount < (double)20) || !(this.speed / 1024.0D < (double)20)) {
				this.slowCount = 0;
			} else {
				++this.slowCount;
			}

			this.speed = onSecondCount;
			Log.d("NetSpeed", this.format.format(tempcount) + "kb/s");
			if (this.slowCount >= 16) {
				this.slow = true;
				Log.d("NetSpeed", "网速差 " + this.slow);
				this.slowCount = 0;
			}

			if (this.slow) {
				this.handler.post(new SlowNetworkNotifier(this));
			}

		}
		
		public final boolean isSlow() {
			return this.slow;
		}
		
		public final void setSlow(boolean slow) {
			this.slow = slow;
		}
		
		public final boolean isFirst() {
			return this.first;
		}

		public RefreshTask(@NotNull SpecialSubscriber<T> subscriber) {
			super();
			Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");

			this.first = true;
			this.handler = new MainHandler();
			this.speed = (double)1;
			this.format = new DecimalFormat("0.00");
			this.subscriber = subscriber;
		}
	}
}
