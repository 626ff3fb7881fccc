/*
 * One callback invocation; ListenerRegistry ends delivery on a true result.
 */
package app.net;

public interface ListenerAction<CallBack> {
	public boolean invoke(CallBack callback);
}
