/*
 * Checks how ClipboardUtil treats text on the application's clipboard: text that passes isJson is
 * forwarded to ThirdPlatform.ShareInstallBack and then cleared, and any other text is left as it
 * was.
 */
package com.talromex.Game.hall.util;

import static com.talromex.Game.hall.MainActivityTest.sentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void copy(String text) {
		context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("share", text));
	}

	@Test
	public void jsonTextIsSentOnceAndCleared() {
		copy("{\"inviter\":42}");
		ClipboardUtil.handleClipboard(context);
		// The second call finds the cleared clip, so the message appears once, not twice.
		ClipboardUtil.handleClipboard(context);
		assertEquals(List.of("ThirdPlatform.ShareInstallBack: {\"inviter\":42}"), sentToUnity());
		assertEquals("", ClipboardUtil.getClipboardText(context));
	}

	@Test
	public void otherTextStaysAndNothingIsSent() {
		copy("hello");
		ClipboardUtil.handleClipboard(context);
		assertTrue(sentToUnity().isEmpty());
		assertEquals("hello", ClipboardUtil.getClipboardText(context));
	}

	@Test
	public void isJsonLooksOnlyAtTheFirstAndLastCharacter() {
		// Surrounding whitespace is ignored and only the first and last characters are checked, so
		// "{x}" passes without being valid JSON.
		assertTrue(ClipboardUtil.isJson(" {x} "));
		assertFalse(ClipboardUtil.isJson("[1]"));
		assertFalse(ClipboardUtil.isJson("{1]"));
		// Blank and null text are rejected rather than throwing.
		assertFalse(ClipboardUtil.isJson("   "));
		assertFalse(ClipboardUtil.isJson(null));
	}
}
