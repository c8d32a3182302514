/*
 * Lazily created singleton that holds the current MainActivity so code without a Context, such as
 * SystemInfo, can reach it; the activity is null until setActivity runs.
 */
package com.talromex.Game.hall.util;

import com.talromex.Game.hall.MainActivity;

public class ActivityHolder {

	static ActivityHolder instance;
	private String tag = "--- ActivityManager";
	private MainActivity activity = null;

	public static ActivityHolder getInstance(){
		if(instance == null)
			instance = new ActivityHolder();
		return instance;
	}
	
	public MainActivity getActivity() {
		return activity;
	}
	
	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}
}
