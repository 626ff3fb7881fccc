/*
 * Main-thread step for a parsed body whose isSuccess is false: fires onKeyQueried, then
 * onValueChanged carrying that Response.
 */
package app.net;

import app.model.Response;

class ParseErrorRunnable implements Runnable {
	final ResponseCallback callback;
	final Response response;

	ParseErrorRunnable(ResponseCallback callback, Response response) {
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
