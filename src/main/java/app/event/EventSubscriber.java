/*
 * Links NetworkClient and DataListeners: it registers itself with the client on construction, tags
 * the requests it sends with itself, and turns request steps and published events into
 * DataListener calls. Each notifying method wraps one callback in a ListenerAction and returns
 * whether some listener accepted it.
 */
package app.event;

import app.net.ApiRequest;
import app.net.ListenerAction;
import app.net.NetworkClient;

public class EventSubscriber extends ListenerRegistry {
	/**
	 * Reaches every live EventSubscriber, this one included, as saveValue and so as onKeyValue.
	 */
	public void publish(final String key, final Object value) {
		NetworkClient.getInstance().publish(key, value);
	}

	public String orEmpty(String key) {
		return key == null? "":key;
	}

	public boolean putValue(final String key, final Object value) {
		return notifyListeners(new ListenerAction<DataListener>() {
			@Override
			public boolean invoke(DataListener callBack) {
				return callBack.onValueChanged(key, value);
			}
		});
	}

	public boolean removeKey(final String key) {
		return notifyListeners(new ListenerAction<DataListener>() {
			@Override
			public boolean invoke(DataListener callBack) {
				return callBack.onKeyRemoved(key);
			}
		});
	}

	public boolean replaceValue(final String key, final Object newValue) {
		return notifyListeners(new ListenerAction<DataListener>() {
			@Override
			public boolean invoke(DataListener callBack) {
				return callBack.onValueReplaced(key, newValue);
			}
		});
	}

	/**
	 * NetworkClient holds this only weakly, so a subscriber that nothing else references stops
	 * getting published events once it is collected.
	 */
	public EventSubscriber() {
		NetworkClient.getInstance().addListener(this);
	}

	/**
	 * Tags the request with this subscriber so the response runnables call back into it.
	 */
	protected void sendRequest(ApiRequest apiRequest) {
		apiRequest.setSubscriber(this);
		NetworkClient.getInstance().sendRequest(apiRequest);
	}

	/**
	 * A null otherKey compares as "", e.g. matchesKey("", null) is true.
	 */
	protected boolean matchesKey(String requestKey, String otherKey) {
		orEmpty(otherKey);
		return orEmpty(otherKey).equals(requestKey);
	}

	public boolean queryKey(final String key) {
		return notifyListeners(new ListenerAction<DataListener>() {
			@Override
			public boolean invoke(DataListener callBack) {
				return callBack.onKeyQueried(key);
			}
		});
	}

	public boolean saveValue(final String key, final Object newValue) {
		return notifyListeners(new ListenerAction<DataListener>() {
			@Override
			public boolean invoke(DataListener callBack) {
				return callBack.onKeyValue(key, newValue);
			}
		});
	}
}
