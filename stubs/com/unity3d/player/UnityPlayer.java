// Stand-in for Unity's engine class com.unity3d.player.UnityPlayer, which the game supplies at run
// time. It is not rebuilt: each message goes to the Android log with its GameObject and method, so
// that runs and tests see what the game would receive. The plug-in's jar leaves it out.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("UnityPlayer", gameObject + "." + methodName + ": " + message);
	}
}
