/*
 * Checks ConnectivityMonitor's battery and signal listeners on a MainActivity, whose creation also
 * puts it in ActivityHolder. Battery comes from a sticky broadcast read at registration. Signal
 * levels follow the active network: Wi-Fi gives a level on a connectivity broadcast, and cellular
 * gives levels from TelephonyManager signal changes. Helpers set the simulated network or signal,
 * then idle the main looper so queued broadcasts and telephony callbacks reach the listener before
 * the assertions.
 */
package com.talromex.Game.hall.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.talromex.Game.hall.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityMonitorTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final List<String> received = new ArrayList<>();

	@After
	public void reset() {
		ActivityHolder.getInstance().setActivity(null);
		// The Wi-Fi signal level is static in the shadow, so a test that lowers it would otherwise
		// change later tests.
		ShadowWifiManager.setSignalLevelInPercent(1f);
	}

	@Test
	public void stickyBatteryBroadcastGivesThePercentage() {
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
		// A level of 45 on a scale of 50 is reported as the percentage "90" at registration, with
		// no further broadcast.
		new ConnectivityMonitor().registerBatteryListener(activity, received::add);
		assertEquals(List.of("90"), received);
	}

	/** Makes the given network the active one, or none, and broadcasts the change. */
	private void connect(NetworkInfo network) {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static NetworkInfo network(int type, String typeName) {
		// Connected and available, with subtype 0; public so UnityHostExample can fake a Wi-Fi
		// connection too.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		// Robolectric's NetworkInfo has no type name of its own.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	/** An LTE signal whose level (0..4) follows from its RSRP in dBm. */
	private void cellSignal(int rsrp) {
		SignalStrength signal = new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(),
				new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(-70, rsrp, -10, 100, 1, 10, 1), new CellSignalStrengthNr());
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSignalStrength(signal);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void wifiSendsItsLevelOfFiveAndMutesCellular() {
		new ConnectivityMonitor().registerSignalListener(activity, received::add);
		// Robolectric's calculateSignalLevel gives this share of the highest level, not the RSSI's.
		ShadowWifiManager.setSignalLevelInPercent(0.5f);
		connect(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
		// While Wi-Fi is active this cellular change adds nothing, so only "2" is received.
		cellSignal(-80);
		assertEquals(List.of("2"), received);
	}

	@Test
	public void mobileSendsCellularLevelsUntilTheConnectionIsLost() {
		new ConnectivityMonitor().registerSignalListener(activity, received::add);
		cellSignal(-80);
		connect(network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
		cellSignal(-80);
		cellSignal(-120);
		connect(null);
		cellSignal(-80);
		// The list ends with the two zeros, so no level follows the lost connection.
		assertEquals(List.of("3", "0", "0"), received);
	}
}
