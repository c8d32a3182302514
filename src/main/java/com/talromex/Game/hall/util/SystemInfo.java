/*
 * Lazily created singleton giving device details: supported ABIs as a comma-separated list, and
 * the SIM operator code read through the activity held by ActivityHolder.
 */
package com.talromex.Game.hall.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

public class SystemInfo {
	static SystemInfo instance;
	private String tag = "--- SystemInfoUtil";

	public static SystemInfo getInstance(){
		if(instance == null)
			instance = new SystemInfo();
		return instance;
	}
	
	public String getAbi(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return TextUtils.join(",", Arrays.asList(Build.SUPPORTED_ABIS));
		}else{
			// Before Lollipop only these two fields exist, giving a pair such as
			// "armeabi-v7a,armeabi".
			return String.format("%s,%s", Build.CPU_ABI, Build.CPU_ABI2);
		}
	}
	

	public String getSimOperator2() {
		String str = "";
		try {
			// If ActivityHolder has no activity yet, this throws NullPointerException; it is
			// caught below and the result stays an empty string.
			TelephonyManager tm = (TelephonyManager) ActivityHolder.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			str = tm.getSimOperator();
			// A null operator from getSimOperator is also mapped to the empty string.
			if (TextUtils.isEmpty(str))
				str = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

}
