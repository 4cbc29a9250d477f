/*
 * Handler on the creating thread's looper that ignores messages but still runs posted runnables.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

import org.jetbrains.annotations.Nullable;

public final class MainHandler extends Handler {
	public MainHandler() {
	}

	@Override
	public void handleMessage(@Nullable Message msg) {
	}
}
