/*
 * Takes the roomid query parameter from an incoming link with scheme kfmanage and passes it to
 * Unity's ThirdPlatform object via ReceiveMobAppLink. Links without data, other schemes, and a
 * missing or empty roomid are ignored.
 */
package com.talromex.Game.hall.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class DeepLinkUtil {

	public static void handleAppLink(Intent intent){
		Uri uri = intent.getData();
		if(uri != null){
			String scheme = uri.getScheme();
			if(scheme.equals("kfmanage")){
				String roomID = uri.getQueryParameter("roomid");
				Log.e("Unity", "Andriod SchemeUtil roomid : " + roomID);
				if(roomID != null && !roomID.equals("")){
					UnityPlayer.UnitySendMessage("ThirdPlatform", "ReceiveMobAppLink", roomID);
				}
			}
		}
	}
}
