/*
 * Process-wide OkHttp front end. sendRequest fires onKeyRemoved for the request's key, builds a
 * POST or GET from the ApiRequest, and enqueues it with a ResponseCallback that posts the outcome
 * to the main-thread handler. It also keeps weakly held EventSubscribers, which register
 * themselves on construction, so publish can broadcast one key/value to all of them.
 */
package app.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.event.EventSubscriber;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetworkClient {
	/**
	 * Weak references, so registering does not keep a subscriber alive; notifyListeners prunes the
	 * cleared entries.
	 */
	protected ArrayList<WeakReference<EventSubscriber>> listeners = new ArrayList<>();
	private static NetworkClient instance;

	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	private boolean containsListener(EventSubscriber globalCallBack) {
		ArrayList<WeakReference<EventSubscriber>> localList = listeners;
		for (WeakReference<EventSubscriber> callBackValue : localList) {
			EventSubscriber callBack = callBackValue.get();
			if (callBack == null)
				continue;
			if (callBack == globalCallBack)
				return true;
		}
		return false;
	}

	/**
	 * Main-looper handler; ResponseCallback posts its result runnables here so listeners run on
	 * the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private OkHttpClient client;

	/**
	 * Sets 12 s connect, 15 s write and 20 s read timeouts; BASIC logging records request and
	 * response lines.
	 */
	private NetworkClient() {
		OkHttpClient.Builder build = new OkHttpClient.Builder();
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		build.addInterceptor(loggingInterceptor);
		build.readTimeout(20, TimeUnit.SECONDS);
		build.writeTimeout(15, TimeUnit.SECONDS);
		build.connectTimeout(12, TimeUnit.SECONDS);
		client = build.build();
	}

	public void addListener(EventSubscriber globalCallBack) {
		if (!containsListener(globalCallBack))
			listeners.add(new WeakReference<>(globalCallBack));
	}

	/**
	 * The subscriber must already be set, as EventSubscriber.sendRequest does, and getParams must
	 * return a non-null map. The path is never added to the URL; it is only ever sent as a body.
	 */
	public void sendRequest(ApiRequest apiRequest) {
		EventSubscriber subscriber = apiRequest.getSubscriber();
		String requestKey = apiRequest.getKey();
		// Listeners get onKeyRemoved synchronously, before the call is built or enqueued.
		subscriber.removeKey(requestKey);
		Request.Builder requestBuilder = new Request.Builder();
		String url = apiRequest.getBaseUrl();
		Map<String, String> params = apiRequest.getParams();

		if (!params.isEmpty()) {
			// 0 sends the params as a form body, anything else as a query string
			if (apiRequest.getCacheTime() == 0) {
				// Entries with null values are left out, e.g. {a=1, b=null} posts only a=1.
				FormBody.Builder bodyBuilder = new FormBody.Builder();
				for (String key : params.keySet()) {
					String param = params.get(key);
					if (param != null)
						bodyBuilder.add(key, param);
				}
				RequestBody body = bodyBuilder.build();
				requestBuilder.post(body);
			} else {
				// Joined URL-encoded in map iteration order, e.g. {a=1, b=x} gives "?a=1&b=x".
				StringBuilder paramBuilder = new StringBuilder();
				for (String key : params.keySet()) {
					String param = params.get(key);
					if (param != null) {
						if (paramBuilder.length() > 0)
							paramBuilder.append("&");
						paramBuilder.append(Uri.encode(key));
						paramBuilder.append("=");
						paramBuilder.append(Uri.encode(param));
					}
				}
				if (paramBuilder.length() > 0)
					url += "?" + paramBuilder.toString();
			}
		} else if (apiRequest.getPath() != null && apiRequest.getCacheTime() == 0) {
			// Reached only when there are no params: with cacheTime 0 and a non-null path, the
			// path string is posted as text/plain; otherwise no body is set and the builder
			// defaults to GET.
			RequestBody body = RequestBody.create(MediaType.get("text/plain"), apiRequest.getPath());
			requestBuilder.post(body);
		}
		// The base URL, plus any query string built above.
		requestBuilder.url(url);
		Request request = requestBuilder.build();
		Call call = client.newCall(request);
		// Asynchronous; the callback runs on an OkHttp thread, which is why it hands results to
		// handler.
		call.enqueue(new ResponseCallback(this, subscriber, requestKey, apiRequest));
	}

	/**
	 * Unlike ListenerRegistry.notifyListeners, this invokes every live subscriber whatever the
	 * action returns.
	 */
	public void notifyListeners(ListenerAction<EventSubscriber> action) {
		for (int i = 0; i < listeners.size(); i++) {
			WeakReference<EventSubscriber> wrapper = listeners.get(i);
			final EventSubscriber callBack = wrapper.get();
			if (callBack == null) {
				listeners.remove(i);
				i--;
				continue;
			}
			action.invoke(callBack);
		}
	}

	/**
	 * Each subscriber relays the event to its own listeners through saveValue, so one event can
	 * reach onKeyValue on listeners of several subscribers.
	 */
	public void notifyEvent(final String key, final Object value) {
		notifyListeners(new ListenerAction<EventSubscriber>() {
			@Override
			public boolean invoke(EventSubscriber callback) {
				callback.saveValue(key, value);
				return false;
			}
		});
	}

	public void publish(String key, Object value){
		notifyEvent(key, value);
	}

}
