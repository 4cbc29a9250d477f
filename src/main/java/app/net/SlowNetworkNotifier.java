/*
 * Runnable posted by RefreshTask so that its subscriber's onNetWorkSlow runs on the handler's
 * thread, not the timer's.
 */
package app.net;

public final class SlowNetworkNotifier implements Runnable {
	public final SpecialSubscriber.RefreshTask task;

	@Override
	public final void run() {
		this.task.getSubscriber().onNetWorkSlow();
	}

	public SlowNetworkNotifier(SpecialSubscriber.RefreshTask task) {
		this.task = task;
	}
}
