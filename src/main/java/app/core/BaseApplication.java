/*
 * Scales the screen through ScreenAdapter, then stores itself as the static instance that
 * PrefsStore and ListenerRegistry read; subclasses supply push and SDK setup.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseApplication extends Application {
	private static BaseApplication instance;

	public abstract boolean isPushReady();

	public abstract boolean isSdkReady();

	protected abstract void initPush(Context context);

	protected abstract void initSdk(Context context);

	/**
	 * Null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ScreenAdapter adapter = new ScreenAdapter(this, 800.0F, 1480);
		adapter.adapt();

		instance = this;
		new Handler(Looper.getMainLooper());
	}

	/**
	 * Runs the runnable at once only when push is ready; otherwise it calls initPush and returns
	 * without running it.
	 */
	public void runWhenPushReady(Context context, Runnable runnable) {
		if (runnable == null)
			return;
		if (!isPushReady())
			initPush(context);
		else
			runnable.run();
	}

	/**
	 * Same check-then-init pattern as runWhenPushReady, applied to the SDK.
	 */
	public void runWhenSdkReady(Context context, Runnable runnable) {
		if (runnable == null)
			return;
		if (!isSdkReady())
			initSdk(context);
		else
			runnable.run();
	}
}
