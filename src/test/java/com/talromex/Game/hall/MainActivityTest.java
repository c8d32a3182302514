/*
 * Drives MainActivity through Robolectric with view intents and checks what reaches Unity by
 * reading back the log lines the UnityPlayer class writes. Links at launch and links delivered to
 * a running activity both forward the room id, while an empty id or another scheme forwards
 * nothing. A last test checks that a browsable link with the custom scheme resolves to this
 * activity.
 */
package com.talromex.Game.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.talromex.Game.hall.util.ActivityHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** What the UnityPlayer stand-in logged, one "GameObject.method: message" a call. */
	public static List<String> sentToUnity() {
		// Entries come back in logging order, so a test checks both the content and the sequence
		// of messages.
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static Intent link(String uri) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}

	@After
	public void reset() {
		// onCreate stores the activity in the ActivityHolder singleton, which outlives the test;
		// clearing it keeps later tests from seeing a stale activity.
		ActivityHolder.getInstance().setActivity(null);
	}

	@Test
	public void roomLinkAtLaunchAndWhileRunningJoinsTheRoom() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("kfmanage://open?roomid=7")).setup();
		assertEquals(List.of("ThirdPlatform.ReceiveMobAppLink: 7"), sentToUnity());

		// newIntent goes through onNewIntent, so the second id is added after the first in the log
		// rather than replacing it.
		controller.newIntent(link("kfmanage://open?roomid=8"));
		assertEquals(List.of("ThirdPlatform.ReceiveMobAppLink: 7", "ThirdPlatform.ReceiveMobAppLink: 8"), sentToUnity());
	}

	@Test
	public void emptyRoomOrOtherSchemeSendsNothing() {
		Robolectric.buildActivity(MainActivity.class, link("kfmanage://open?roomid=")).setup();
		Robolectric.buildActivity(MainActivity.class, link("https://open?roomid=7")).setup();
		assertTrue(sentToUnity().isEmpty());
	}

	@Test
	public void kfmanageLinkOpensMainActivity() {
		// Resolution uses the manifest's intent filters, and the BROWSABLE category matches what a
		// browser adds when it follows a link.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link("kfmanage://open?roomid=7").addCategory(Intent.CATEGORY_BROWSABLE), 0);
		assertEquals(MainActivity.class.getName(), target.activityInfo.name);
		assertEquals("com.talromex.Game.hall", target.activityInfo.packageName);
	}
}
