package app.net;

import f.d0;

class EmptyResponseRunnable implements Runnable {
	final ResponseCallback callback;
	final d0 response;

	EmptyResponseRunnable(ResponseCallback callback, d0 response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		// Same order as failure, but the value is the raw response, not a parsed Response.
		ResponseCallback outer = callback;
		outer.subscriber.queryKey(outer.key);
		outer = callback;
		outer.subscriber.putValue(outer.key, response);
	}
}
