/*
 * Main-thread step for a blank body: fires onKeyQueried, then onValueChanged with the raw OkHttp
 * response as the value.
 */
package app.net;

import okhttp3.Response;

class EmptyResponseRunnable implements Runnable {
	final ResponseCallback callback;
	final Response response;

	EmptyResponseRunnable(ResponseCallback callback, Response response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		ResponseCallback outer = callback;
		outer.subscriber.queryKey(outer.key);
		outer = callback;
		outer.subscriber.putValue(outer.key, response);
	}
}
