/*
 * Receives the new boolean value from BooleanObserverList.notifyObservers.
 */
package app.core.observer;

public interface StateObserver {
	public void onChanged(boolean isTrue);
}
