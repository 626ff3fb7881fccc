/*
 * Describes one HTTP call for NetworkClient: subclasses supply the URL, params, path and parser,
 * EventSubscriber.sendRequest sets the subscriber, and the key identifies the request in every
 * DataListener callback.
 */
package app.net;

import android.util.Log;

import app.event.EventSubscriber;
import app.model.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<T extends Response> {

	private int cacheTime;
	/**
	 * Built during field initialization from this object's toString() followed by ":", before any
	 * subclass fields are set; createKey gets no details, so no "_" parts are appended.
	 */
	private String key = createKey();

	private EventSubscriber subscriber;
	protected Map<String, String> headers = new HashMap<>();

	private String createKey(String... details) {
		StringBuilder key = new StringBuilder();
		key.append(this);

		key.append(":");
		for (String item : details) {
			key.append("_");
			key.append(item);
		}
		Log.e("", "createKey: " + key.toString());
		return key.toString();
	}

	public abstract Map<String, String> getParams();

	public abstract String getBaseUrl();

	public abstract String getPath();

	public abstract T parse(String json);

	public EventSubscriber getSubscriber() {
		return subscriber;
	}

	public void setSubscriber(EventSubscriber subscriber) {
		this.subscriber = subscriber;
	}

	public String getKey() {
		return key;
	}

	public int getCacheTime() {
		return cacheTime;
	}
}
