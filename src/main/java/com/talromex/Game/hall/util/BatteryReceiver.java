/*
 * ConnectivityMonitor registers this receiver for battery-changed broadcasts; it turns level and
 * scale into a whole percentage and forwards it to the monitor's batteryListener when one is set.
 */
package com.talromex.Game.hall.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver {

	final ConnectivityMonitor monitor;

	BatteryReceiver(ConnectivityMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			// Integer division truncates, so level 87 of scale 100 gives 87 and level 5 of scale 7
			// gives 500/7 = 71; missing extras default to 0 of 100, which gives 0.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			System.out.println("电池电量\ufffd\ufffd?"+level*100/scale+"%");
			if (monitor.batteryListener != null) {
				monitor.batteryListener.onBatteryChanged(level*100/scale + "");
			}
		}
	}

}
