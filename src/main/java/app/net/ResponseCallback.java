/*
 * OkHttp callback for one request; it classifies the outcome and posts the matching runnable to
 * NetworkClient's main-thread handler, and the runnables read subscriber and key from its fields.
 */
package app.net;

import android.text.TextUtils;

import app.event.EventSubscriber;
import app.model.Response;

import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class ResponseCallback implements Callback {
	final NetworkClient networkClient;
	final EventSubscriber subscriber;
	final String key;
	final ApiRequest request;

	ResponseCallback(NetworkClient networkClient, EventSubscriber subscriber, String key, ApiRequest request) {
		this.networkClient = networkClient;
		this.subscriber = subscriber;
		this.key = key;
		this.request = request;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		e.printStackTrace();
		if (subscriber != null)
			networkClient.handler.post(new FailureRunnable(this));
	}

	@Override
	public void onResponse(Call call, okhttp3.Response response) throws IOException {
		// With no subscriber nothing is reported, so the body is only closed.
		if (subscriber == null) {
			response.close();
			return;
		}
		// Reads the whole body as text and closes it, still on the OkHttp thread.
		String json = response.body().string();
		if (TextUtils.isEmpty(json)) {
			networkClient.handler.post(new EmptyResponseRunnable(this, response));
		} else {
			Response request = this.request.parse(json);
			// A null parse result posts nothing, so listeners get no further callback after
			// onKeyRemoved for that request.
			if (request != null) {
				if (request.isSuccess())
					networkClient.handler.post(new SuccessRunnable(this, request));
				else
					networkClient.handler.post(new ParseErrorRunnable(this, request));

			}
		}
	}
}
