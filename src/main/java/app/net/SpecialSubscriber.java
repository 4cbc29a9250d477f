/*
 * Base Rx subscriber for calls that return BaseResponseInfo, turning the raw callbacks into
 * onComplete and onErr for subclasses. onStart shows the activity's loading indicator when
 * showLoading is set, and onNext keeps the latest response. onCompleted and onError both dismiss
 * loading first. A response reaches onComplete only if AppUtils.handleResultCode accepts its code.
 * A socket timeout ends in a toast, and any other error goes to onErr. The nested RefreshTask is a
 * TimerTask that samples the device's total received bytes on each tick and posts a
 * SlowNetworkNotifier through its handler after a long run of slow ticks.
 */
package app.net;

import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import app.util.AppUtils;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import util.NetworkUtils;

public abstract class SpecialSubscriber<T> extends Subscriber<BaseResponseInfo<T>> {
	/**
	 * Holds the latest response from onNext. If the stream completes without emitting, this is
	 * still null and onCompleted throws a NullPointerException through throwNpe.
	 */
	public BaseResponseInfo<T> mRet;
	public final BaseActivity activity;
	/**
	 * Set at construction; the one-argument constructor passes true.
	 */
	public final boolean showLoading;
	public SpecialSubscriber.RefreshTask<T> refreshTask;
	public Timer timer;
	
	private final void networkCheck() {
		if (!NetworkUtils.INSTANCE.isNetworkAvailable(this.activity)) {
		}

	}
	
	/**
	 * Cancels and drops the timer if one is set, so calling it again does nothing.
	 */
	private final void timerCancel() {
		Timer timer = this.timer;
		if (timer != null) {
			timer.cancel();
			this.timer = null;
		}

	}
	
	@Override
	public void onNext(@NotNull BaseResponseInfo<T> o) {
		Intrinsics.checkParameterIsNotNull(o, "o");
		// Each emission replaces the previous one, so only the last response reaches onComplete.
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

		// If handleResultCode returns false, the response stops here and the subclass gets neither
		// onComplete nor onErr.
		if (AppUtils.INSTANCE.handleResultCode(this.activity, ret.getCode())) {
			BaseResponseInfo<T> result = this.mRet;
			if (result != null) {
				this.onComplete(result);
			}
		}

	}
	
	@Override
	public void onError(@NotNull Throwable e) {
		Intrinsics.checkParameterIsNotNull(e, "e");
		this.activity.dismissLoading();
		this.networkCheck();
		// A timeout is fully handled here, so onErr sees every error except
		// SocketTimeoutException.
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
	
	/**
	 * Shows loading by default; list subscribers use the two-argument form to choose.
	 */
	public SpecialSubscriber(@NotNull BaseActivity activity) {
		this(activity, true);
	}
	
	public static final class RefreshTask<T> extends TimerTask {
		/**
		 * True until the first run. That run sets lastRxBytes to the current total, so its first
		 * gap is 0.
		 */
		public boolean first;
		public double lastRxBytes;
		public int slowCount;
		public boolean slow;
		/**
		 * Rate from the previous tick, in bytes per interval. Its starting value of 1 already
		 * counts as slow, so the first tick only needs its own rate under 20 KB.
		 */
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
			// Cleared on every tick, so a notice is posted only on the tick that reaches the
			// threshold.
			this.slow = false;
			long rxtempCount = TrafficStats.getTotalRxBytes();
			TrafficStats.getTotalTxBytes();
			if (this.first) {
				this.lastRxBytes = (double)rxtempCount;
				this.first = false;
			}

			double gapCount = (double)rxtempCount - this.lastRxBytes;
			// Multiplying by 1000 and dividing by 1000 leaves the gap unchanged, so this is bytes
			// per tick and equals bytes per second only if the task runs every 1000 ms. Example: a
			// gap of 10240 bytes gives tempcount 10.0, which is under 20.
			double onSecondCount = gapCount * 1000.0D / (double)1000;
			this.lastRxBytes = (double)rxtempCount;
			double tempcount = onSecondCount / 1024.0D;
			// One tick at or above 20 KB, now or on the previous tick, resets the streak to 0.
			if (!(tempcount < (double)20) || !(this.speed / 1024.0D < (double)20)) {
				this.slowCount = 0;
			} else {
				++this.slowCount;
			}

			this.speed = onSecondCount;
			Log.d("NetSpeed", this.format.format(tempcount) + "kb/s");
			// The counter restarts after reporting, so a lasting slowdown is reported once every
			// 16 ticks.
			if (this.slowCount >= 16) {
				this.slow = true;
				Log.d("NetSpeed", "网速差 " + this.slow);
				this.slowCount = 0;
			}

			if (this.slow) {
				// run executes on the Timer's thread, so the notice goes through the handler to
				// reach the thread that built this task.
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
			// The no-argument Handler constructor binds to the current thread's looper, so build
			// this task on the thread that should receive slow notices.
			this.handler = new MainHandler();
			this.speed = (double)1;
			this.format = new DecimalFormat("0.00");
			this.subscriber = subscriber;
		}
	}
}
