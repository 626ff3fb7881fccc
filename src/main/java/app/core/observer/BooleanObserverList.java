/*
 * Keeps StateObserver instances without duplicates and pushes one boolean to each of them in
 * registration order; the add and remove overrides fit the generic list to ObserverRegistry's
 * signatures.
 */
package app.core.observer;

import java.util.ArrayList;
import java.util.List;

public class BooleanObserverList extends ObserverList<StateObserver> implements ObserverRegistry {
	@Override
	public void addObserver(StateObserver o) {
		super.addObserver(o);
	}

	/**
	 * Each observer registered at call time gets changedTo exactly once.
	 */
	public void notifyObservers(boolean changedTo) {
		List<StateObserver> observers = getObservers();
		// iterate over a copy so observers may unregister while being notified
		ArrayList<StateObserver> localList = new ArrayList<>(observers);
		for (int i = 0; i < localList.size(); i++) {
			StateObserver o = localList.get(i);
			o.onChanged(changedTo);
		}
	}

	@Override
	public void removeObserver(StateObserver observer) {
		super.removeObserver(observer);
	}
}
