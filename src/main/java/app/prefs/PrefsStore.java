/*
 * Wraps SharedPreferences under the subclass's prefsName; every call reopens the private file
 * through BaseApplication.getInstance, so it works only after the application's onCreate has run.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.BaseApplication;

public abstract class PrefsStore {
	protected abstract String prefsName();

	public void putInt(String key, int value) {
		// apply() updates memory at once and writes to disk in the background.
		getEditor().putInt(key, value).apply();
	}

	/**
	 * A missing key reads as 0.
	 */
	public int getInt(String key) {
		return getPref().getInt(key, 0);
	}

	public void putString(String key, String value) {
		getEditor().putString(key, value).apply();
	}

	/**
	 * A missing key reads as an empty string.
	 */
	public String getString(String key) {
		return getPref().getString(key, "");
	}

	protected SharedPreferences.Editor getEditor() {
		return getPref().edit();
	}

	protected SharedPreferences getPref() {
		return BaseApplication.getInstance().getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
	}
}
