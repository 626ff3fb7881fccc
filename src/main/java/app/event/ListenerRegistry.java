/*
 * Holds DataListeners by weak reference, so registering a listener does not keep it alive, and
 * dispatches actions to them in registration order.
 */
package app.event;

import android.content.Context;

import app.core.BaseApplication;
import app.net.ListenerAction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ListenerRegistry {

	protected ArrayList<WeakReference<DataListener>> listeners = new ArrayList<>();

	/**
	 * Compares by identity; cleared references are skipped here, not removed.
	 */
	private boolean containsListener(DataListener listener) {
		ArrayList<WeakReference<DataListener>> localList = listeners;
		for (WeakReference<DataListener> callBackValue : localList) {
			DataListener callBack = callBackValue.get();
			if (callBack == null)
				continue;
			if (callBack == listener)
				return true;
		}
		return false;
	}

	public Context getContext() {
		return BaseApplication.getInstance();
	}

	public void addListener(DataListener listener) {
		if (!containsListener(listener)) {
			listeners.add(new WeakReference<>(listener));
		}
	}

	/**
	 * Every cleared reference is pruned during the loop, but the action runs only until some
	 * listener returns true. E.g. for [A, cleared, B] with A returning true, the cleared entry is
	 * removed, B is not invoked, and the result is true.
	 */
	public boolean notifyListeners(ListenerAction<DataListener> action) {
		boolean flag = false;
		for (int i = 0; i < listeners.size(); i++) {
			WeakReference<DataListener> wrapper = listeners.get(i);
			final DataListener callBack = wrapper.get();
			if (callBack == null) {
				listeners.remove(i);
				i--;
				continue;
			}
			if (flag)//already successful once
				continue;
			flag = action.invoke(callBack);
		}

		return flag;
	}

}
