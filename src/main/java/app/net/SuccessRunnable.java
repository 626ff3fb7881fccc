/*
 * Main-thread step for a successful parse: fires onValueReplaced with the Response first, then
 * onKeyQueried, the reverse of the order the other runnables use.
 */
package app.net;

import app.model.Response;

class SuccessRunnable implements Runnable {
	final ResponseCallback callback;
	final Response response;

	SuccessRunnable(ResponseCallback callback, Response response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		ResponseCallback outer = callback;
		outer.subscriber.replaceValue(outer.key, response);
		outer = callback;
		outer.subscriber.queryKey(outer.key);
	}
}
