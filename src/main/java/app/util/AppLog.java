/*
 * Sends debug messages to Logcat under the fixed tag "chatui".
 */
package app.util;

import android.util.Log;

public class AppLog {

	public static void logDebug(String msg) { 
		Log.d("chatui", msg);
	}

}
