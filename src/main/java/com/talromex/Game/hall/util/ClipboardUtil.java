/*
 * Reads the primary clipboard text and, when it looks like a JSON object, clears the clipboard and
 * sends the text to the Unity object ThirdPlatform through ShareInstallBack. handleClipboard
 * drives the flow: getClipboardText, then isJson, then clearClipboard before the message, so a
 * later call finds the clipboard empty and does not resend. Each method catches its own exceptions
 * and prints them, returning an empty string or false instead of throwing.
 */
package com.talromex.Game.hall.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;

import app.base.util.log.LogUtil;

public class ClipboardUtil {
	public static String  getClipboardText(Context context){
		String textStr="";
		try {
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (null != clipboardManager) {
				ClipData clip = clipboardManager.getPrimaryClip();
				if(null != clip) {
					//取出ClipData里面的item对象
					ClipData.Item item = clip.getItemAt(0);
					if(null != item) {
						//取出剪切的内容
						textStr = item.getText() + "";
						if (!TextUtils.isEmpty(textStr) ) {
							return textStr;
						}
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textStr;
	}
	
	/**
	 * Only checks that the trimmed text starts with { and ends with }, so "{ }" passes and an
	 * array like [1] fails. Whitespace-only input trims to empty, and substring then throws; the
	 * exception is caught below and the result is false.
	 */
	public static boolean isJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            json = json.trim();
            if ("{".equals(json.substring(0, 1)) && "}".equals(json.substring(json.length()-1))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
	
	public static void handleClipboard(Context context){
		try {
			String clipboardTxt=getClipboardText(context);
			if(TextUtils.isEmpty(clipboardTxt)){
				LogUtil.log("获取到粘贴板数据为空");
				return;
			}
			
			if(isJson(clipboardTxt)){
				LogUtil.log("获取到粘贴板数据\ufffd\ufffd?"+clipboardTxt);
				clearClipboard(context);
				UnityPlayer.UnitySendMessage("ThirdPlatform", "ShareInstallBack", clipboardTxt);
			}else{
				LogUtil.log("获取到粘贴板数据不是json数据");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void clearClipboard(Context context){
		try {
			 ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			 if(null != clipboardManager){
				 // The clipboard is cleared by replacing the primary clip with an empty plain-text
				 // clip.
				 clipboardManager.setPrimaryClip(ClipData.newPlainText("label",""));
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
