/*
 * Add/remove contract for StateObserver, implemented by BooleanObserverList.
 */
package app.core.observer;

public interface ObserverRegistry {
	public void addObserver(StateObserver observer);

	public void removeObserver(StateObserver observer);
}
