/*
 * Insertion-ordered observer list that rejects duplicates by equals(); getObservers returns the
 * live list, so iterating code copies it first, as BooleanObserverList does.
 */
package app.core.observer;

import java.util.LinkedList;
import java.util.List;

public class ObserverList<Observer> {
	private LinkedList<Observer> observers = new LinkedList<>();

	public List<Observer> getObservers() {
		return observers;
	}

	public void addObserver(Observer o) {
		if (!observers.contains(o))
			observers.add(o);
	}

	public void clear() {
		observers.clear();
	}

	public void removeObserver(Observer o) {
		if (observers.contains(o))
			observers.remove(o);
	}
}
