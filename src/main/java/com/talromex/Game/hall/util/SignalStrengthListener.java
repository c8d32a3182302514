/*
 * Telephony callback that turns cellular signal strength into a level string for a SignalListener,
 * but only while enabled; it starts disabled, and NetworkReceiver switches it as the active
 * network changes.
 */
package com.talromex.Game.hall.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.talromex.Game.hall.listener.SignalListener;

public class SignalStrengthListener extends PhoneStateListener {
	private SignalListener listener;
	private TelephonyManager telephonyManager;
	private boolean enabled = false;
	
    public SignalStrengthListener(Context context, SignalListener signalListener) {
    	listener = signalListener;
    	telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    
    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
    	if (listener != null && enabled) {
    		// getLevel returns 0 to 4; subtracting one and clamping at zero gives 0 to 3, so
    		// levels 0 and 1 both report 0 and the best signal reports 3.
    		int signal = Math.max(0, signalStrength.getLevel()-1) ;
    		listener.onSignalChanged(signal + "");
    		System.out.println(signal);
    	}

        super.onSignalStrengthsChanged(signalStrength);
    }
    
}
