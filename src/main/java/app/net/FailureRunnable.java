/*
 * Main-thread step after a transport failure: fires onKeyQueried, then onValueChanged with a null
 * value.
 */
package app.net;

class FailureRunnable implements Runnable {
	final ResponseCallback callback;

	FailureRunnable(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ResponseCallback outer = callback;
		outer.subscriber.queryKey(outer.key);
		outer = callback;
		outer.subscriber.putValue(outer.key, null);
	}
}
