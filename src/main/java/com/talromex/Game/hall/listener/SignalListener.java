/*
 * Callback for a signal level as a decimal string, fed by NetworkReceiver and
 * SignalStrengthListener.
 */
package com.talromex.Game.hall.listener;

public interface SignalListener {
	void onSignalChanged(String signal);
}
