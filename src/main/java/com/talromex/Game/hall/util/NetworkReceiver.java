/*
 * Reacts to connectivity broadcasts by choosing which source reports the signal level to
 * ConnectivityMonitor's signalListener. On connected Wi-Fi it disables the telephony listener and
 * reports the Wi-Fi level itself. On any other connected network it enables the telephony listener
 * so cellular strength flows through it. With no connected network it disables that listener and
 * reports 0. monitor.phoneListener is used without a null check, so registerSignalListener must
 * create it before this receiver is registered.
 */
package com.talromex.Game.hall.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

class NetworkReceiver extends BroadcastReceiver {

        final ConnectivityMonitor monitor;

        NetworkReceiver(ConnectivityMonitor monitor) {
                this.monitor = monitor;
        }
        private String logTag = "unity";
        @Override
        public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetInfo != null && activeNetInfo.isConnected()) {
                                // The type name must equal WIFI exactly; any other type, such as
                                // MOBILE, takes the cellular branch.
                                if (activeNetInfo.getTypeName().equals("WIFI")) {
                                        monitor.phoneListener.setEnabled(false);
                                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                        WifiInfo wfInfo = wifiManager.getConnectionInfo();  
                                        Log.i(logTag,"wifi 链接");
                                        if (monitor.signalListener != null) {
                                        	// calculateSignalLevel maps the RSSI onto levels 0 to
                                        	// 4; for example -50 dBm is at or above the strongest
                                        	// threshold and gives 4. The level is sent only when
                                        	// this broadcast arrives.
                                        	int level=WifiManager.calculateSignalLevel(wfInfo.getRssi(), 5);
                                        	monitor.signalListener.onSignalChanged(level + "");
                                        }
                                } else {
                                        monitor.phoneListener.setEnabled(true);
                                }
                        } else { 
                        		monitor.phoneListener.setEnabled(false);
                                if (monitor.signalListener != null) {
                                        monitor.signalListener.onSignalChanged("0" );
                                }
                        }
                }

        }

}
