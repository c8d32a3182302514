/*
 * Callback that receives the battery charge from BatteryReceiver as a whole-percentage decimal
 * string.
 */
package com.talromex.Game.hall.listener;

public interface BatteryListener {

	void onBatteryChanged(String battery);

}
