/*
 * Collects battery and signal updates for an activity and forwards them to the listeners stored
 * here. registerBatteryListener hooks BatteryReceiver to battery-changed broadcasts.
 * registerSignalListener starts a SignalStrengthListener for telephony events and hooks
 * NetworkReceiver to connectivity broadcasts. Both receivers read the package-private fields
 * directly. NetworkReceiver enables phoneListener only while the active connected network is not
 * Wi-Fi, so cellular strength comes from phoneListener and the Wi-Fi level from the receiver.
 */
package com.talromex.Game.hall.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talromex.Game.hall.listener.BatteryListener;
import com.talromex.Game.hall.listener.SignalListener;

public class ConnectivityMonitor {
        /**
         * Each monitor creates one receiver of each kind, bound to itself, and uses that same
         * object in every register call.
         */
        private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
        private BroadcastReceiver networkReceiver = new NetworkReceiver(this);

        /**
         * Package-private so the receivers can read them; each stays null until its register
         * method runs.
         */
        BatteryListener batteryListener;
        SignalListener signalListener;
        SignalStrengthListener phoneListener;
        
        public void registerBatteryListener(Activity activity, BatteryListener batteryListener) {
                this.batteryListener = batteryListener;
                // Battery-changed is a sticky broadcast, so the receiver also gets the current
                // level right after registration.
                IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                activity.registerReceiver(batteryReceiver, batteryFilter);
                
        }

        public void registerSignalListener(Activity activity, SignalListener signalListener) {
                this.signalListener = signalListener;
                IntentFilter netWorkStateFilter=new IntentFilter();   
                netWorkStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);   
                netWorkStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);   
                netWorkStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);   
                TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                // phoneListener must exist before the receiver below is registered, because
                // NetworkReceiver calls setEnabled on it for every connectivity broadcast.
                // The one from an earlier call stops listening, so it no longer reports.
                if (phoneListener != null) {
                        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                }
                // The new listener starts disabled and reports nothing until NetworkReceiver
                // enables it.
                phoneListener = new SignalStrengthListener(activity, signalListener);
                telephonyManager.listen(phoneListener,
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                                | PhoneStateListener.LISTEN_SERVICE_STATE);
                activity.registerReceiver(networkReceiver, netWorkStateFilter);
                
                
        }
}
