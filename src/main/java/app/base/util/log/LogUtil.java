/*
 * Writes debug text to the Android log under one fixed tag.
 */
package app.base.util.log;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "LogUtil";

	public static void log(String text) {
		Log.d(TAG, text);
	}
}
