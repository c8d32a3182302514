package com.talromex.Game.hall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talromex.Game.hall.util.ActivityHolder;
import com.talromex.Game.hall.util.DeepLinkUtil;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for helpers that need the running activity and take no context.
		ActivityHolder.getInstance().setActivity(this);
		DeepLinkUtil.handleAppLink(getIntent());
	}

	/**
	 * With launchMode singleTask, a link that arrives while the activity runs comes here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, later getIntent calls would still return the launch intent, not this
		// newer link.
		setIntent(intent);
		DeepLinkUtil.handleAppLink(intent);
	}
}
