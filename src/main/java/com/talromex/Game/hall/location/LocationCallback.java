/*
 * Receiver of location results; LocationUtil.startLocation hands any last known fix straight to
 * onLocationReceived.
 */
package com.talromex.Game.hall.location;

import android.location.Location;
import android.os.Bundle;

public interface LocationCallback {
	void onLocationChanged(Location location);
	void onStatusChanged(String provider, int status, Bundle extras);
	void onLocationReceived(Location location);
}
