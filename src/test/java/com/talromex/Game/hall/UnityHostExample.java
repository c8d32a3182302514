/*
 * Calls each plug-in entry point the game uses, in session order: deep link, clipboard share,
 * battery and signal listeners, location, then device info. Each step sets up the simulated device
 * before making the call, because the listeners read state when registered or when the main looper
 * is idled. Battery, signal and location results go to standard output through the lambdas and
 * callback given here, next to the Unity messages copied from the log.
 */
package com.talromex.Game.hall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;

import com.talromex.Game.hall.location.LocationCallback;
import com.talromex.Game.hall.location.LocationUtil;
import com.talromex.Game.hall.util.ClipboardUtil;
import com.talromex.Game.hall.util.ConnectivityMonitor;
import com.talromex.Game.hall.util.ConnectivityMonitorTest;
import com.talromex.Game.hall.util.SystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the plug-in: Robolectric plays Android, and this run plays the game's scripts, each
 * call once. Android opens MainActivity with -Dlink, a share page leaves -Dclip on the clipboard, and
 * the device gives one battery broadcast, one Wi-Fi connection, the location permission and a fix.
 * What the plug-in sends to Unity shows in the Android log, printed here. It asserts nothing.
 *
 * mvn -q test -Dtest=UnityHostExample -Dlink='kfmanage://open?roomid=55' -Dclip='{"a":1}'
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() {
		// Sending Robolectric's captured log to standard output is what makes the Unity messages
		// visible in the printed run.
		ShadowLog.stream = System.out;
		// Without -Dlink the room 1001 link is used; setup() then runs onCreate, which handles it.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link", "kfmanage://open?roomid=1001")));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();

		activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", System.getProperty("clip", "{\"inviter\":1001}")));
		ClipboardUtil.handleClipboard(activity);

		// The battery state must be sticky and sent before registering, since the listener reads
		// it at registration: level 57 of scale 100 prints "battery: 57".
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
		ConnectivityMonitor monitor = new ConnectivityMonitor();
		monitor.registerBatteryListener(activity, battery -> System.out.println("battery: " + battery));
		monitor.registerSignalListener(activity, signal -> System.out.println("signal: " + signal));
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ConnectivityMonitorTest.network(ConnectivityManager.TYPE_WIFI, "WIFI"));
		// Idling the main looper delivers the connectivity broadcast, so the Wi-Fi level is
		// printed before the location step.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		// Without this grant startLocation returns false and only requests the permission, so no
		// location would print.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location last = new Location(LocationManager.GPS_PROVIDER);
		last.setLatitude(22.54);
		last.setLongitude(114.06);
		// The last known fix is passed to onLocationReceived before any update, as
		// LocationUtilTest shows, so its country and locality are looked up here.
		shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
		LocationUtil.startLocation(activity, 1000, 10, new LocationCallback() {
			public void onLocationChanged(Location location) { System.out.println("location changed: " + location); }
			public void onStatusChanged(String provider, int status, Bundle extras) { System.out.println("status: " + provider + " " + status); }
			public void onLocationReceived(Location location) {
				System.out.println("location: " + location);
				// Robolectric's default geocoder finds no address, so these lines print the
				// placeholder text.
				System.out.println("country: " + LocationUtil.getCountryName(activity, location.getLatitude(), location.getLongitude()));
				System.out.println("locality: " + LocationUtil.getLocality(activity, location.getLatitude(), location.getLongitude()));
			}
		});
		// Stopping removes the listener LocationUtil holds, so no later fixes reach this callback.
		LocationUtil.stopUpdates();

		System.out.println("abi: " + SystemInfo.getInstance().getAbi());
		// Reads the SIM operator through the MainActivity that onCreate placed in ActivityHolder.
		System.out.println("sim operator: " + SystemInfo.getInstance().getSimOperator2());
	}
}
