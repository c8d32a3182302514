/*
 * Checks SystemInfo's device facts: supported ABIs joined by commas in their given order, and the
 * SIM operator read from the MainActivity held in ActivityHolder, which is empty while none is
 * held.
 */
package com.talromex.Game.hall.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.talromex.Game.hall.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

	@After
	public void reset() {
		// MainActivity puts itself in the holder, so clearing it keeps the empty case valid for
		// later tests.
		ActivityHolder.getInstance().setActivity(null);
	}

	@Test
	public void abisAreCommaJoined() {
		ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a", "armeabi-v7a"});
		assertEquals("arm64-v8a,armeabi-v7a", SystemInfo.getInstance().getAbi());
	}

	@Test
	public void simOperatorIsTheHeldMainActivitysOrEmpty() {
		assertEquals("", SystemInfo.getInstance().getSimOperator2());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		// Building the activity stored it in ActivityHolder, so SystemInfo now reads this
		// activity's operator.
		assertEquals("46000", SystemInfo.getInstance().getSimOperator2());
	}
}
