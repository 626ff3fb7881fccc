/*
 * Receives key events relayed by EventSubscriber; returning true stops delivery to that
 * subscriber's later listeners.
 */
package app.event;

public interface DataListener {
	public boolean onValueReplaced(String key, Object newKeyValue);

	public boolean onValueChanged(String key, Object newKeyValue);

	public boolean onKeyRemoved(String key);

	public boolean onKeyQueried(String key);

	public boolean onKeyValue(String key, Object value);

}
