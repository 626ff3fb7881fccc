package app.net;

import android.os.Handler;
import android.os.Looper;

import app.event.EventSubscriber;

import f.b0;
import f.c0;
import f.e_2;
import f.r;
import f.w;
import f.y;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NetworkClient {
	/**
	 * Weak references, so registering here does not keep a subscriber alive.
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
	 * ResponseCallback posts every outcome through this, so subscribers are called on the main
	 * thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private y client;

	private NetworkClient() {
		y.b_2 build = new y.b_2();
		f.i0.a_2 loggingInterceptor = new f.i0.a_2();
		loggingInterceptor.a(f.i0.a_2.a_3.BODY);
		build.a(loggingInterceptor);
		build.b(20, TimeUnit.SECONDS);
		build.c(15, TimeUnit.SECONDS);
		build.a(12, TimeUnit.SECONDS);
		client = build.a();
	}

	public void addListener(EventSubscriber globalCallBack) {
		if (!containsListener(globalCallBack))
			listeners.add(new WeakReference<>(globalCallBack));
	}

	/**
	 * Listeners get onKeyRemoved for the request key before the new call goes out.
	 */
	public void sendRequest(ApiRequest apiRequest) {
		EventSubscriber subscriber = apiRequest.getSubscriber();
		String requestKey = apiRequest.getKey();
		subscriber.removeKey(requestKey);
		b0.a_2 requestBuilder = new b0.a_2();
		String url = apiRequest.getBaseUrl();
		Map<String, String> params = apiRequest.getParams();

		if (!params.isEmpty()) {
			// 0 sends the params as a form body, anything else as a query string
			if (apiRequest.getCacheTime() == 0) {
				r.a_2 bodyBuilder = new r.a_2();
				for (String key : params.keySet()) {
					String param = params.get(key);
					if (param != null)
						bodyBuilder.a(key, param);
				}
				c0 body = bodyBuilder.a();
				requestBuilder.a(body);
			} else {
				// Joined unencoded in map iteration order, e.g. {a=1, b=x} gives "?a=1&b=x".
				StringBuilder paramBuilder = new StringBuilder();
				for (String key : params.keySet()) {
					String param = params.get(key);
					if (param != null) {
						if (paramBuilder.length() > 0)
							paramBuilder.append("&");
						paramBuilder.append(key);
						paramBuilder.append("=");
						paramBuilder.append(param);
					}
				}
				if (paramBuilder.length() > 0)
					url += "?" + paramBuilder.toString();
			}
		} else if (apiRequest.getPath() != null && apiRequest.getCacheTime() == 0) {
			// With no params, the path goes out as a text/plain body, never in the URL.
			c0 body = c0.create(w.b("text/plain"), apiRequest.getPath());
			requestBuilder.a(body);
		}
		requestBuilder.b(url);
		b0 request = requestBuilder.a();
		e_2 call = client.a(request);
		call.a(new ResponseCallback(this, subscriber, requestKey, apiRequest));
	}

	/**
	 * Every live subscriber is invoked, whatever earlier ones return.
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
