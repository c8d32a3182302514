/*
 * Passes LocationManager callbacks on to the LocationCallback given at construction: location
 * changes and status changes go straight through, while provider enable and disable events stop
 * here. A null callback fails on the first forwarded update.
 */
package com.talromex.Game.hall.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands the location manager's updates on to the game's LocationCallback.
 */
public class LocationAdapter implements LocationListener {
	private LocationCallback callback;

	public LocationAdapter(LocationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLocationChanged(Location location) {
		callback.onLocationChanged(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		callback.onStatusChanged(provider, status, extras);
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
