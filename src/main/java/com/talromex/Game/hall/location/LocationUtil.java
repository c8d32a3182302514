/*
 * Starts and stops location updates through the platform LocationManager and turns coordinates
 * into place names with Geocoder. startLocation picks the best enabled provider for fine-accuracy,
 * low-power criteria, checks runtime permission, registers a LocationAdapter built around the
 * caller's callback, and passes any cached fix to that callback at once. The manager, adapter and
 * callback sit in static fields, so all callers share one session and stopUpdates ends it.
 * getCountryName and getLocality both go through getAddressFromLocation and fall back to a fixed
 * placeholder string when no address is found.
 */
package com.talromex.Game.hall.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.base.util.log.LogUtil;

public class LocationUtil {
	private static LocationAdapter locationAdapter;
	private static LocationCallback locationCallback;
	private static LocationManager locationManager;
	
	/**
	* @param context
	* @param latitude 纬度
	* @param longitude 经度
	* @return
	*/
	public static Address getAddressFromLocation(Context context,double latitude,double longitude){
		Geocoder geocoder=new Geocoder(context, Locale.getDefault());    
		try {
			// Asks for at most one result. The first match is returned, or null when there is no
			// list (no geocoder service), the list is empty or the lookup throws IOException.
			List<Address> addressList=geocoder.getFromLocation(latitude,longitude, 1); 
			if(addressList != null && addressList.size() > 0)
			{
				return addressList.get(0);
			}

		} catch (IOException e) {
			e.printStackTrace();    
		} 
		return null;
	}
	/**
	 * 停止获取经纬度
	 */
	public static void stopUpdates() {
		// Unregistering needs the manager, so the adapter is only removed while locationManager is
		// still set; locationCallback is not cleared here.
		if (locationManager != null) {
			if (locationAdapter != null) {
				locationManager.removeUpdates(locationAdapter);
				locationAdapter = null;
			}
			locationManager = null;
		}
	}
	/**
	 * Returns false without registering updates when the listener is null, there is no location
	 * service or enabled provider, or neither fine nor coarse permission is granted. In that last
	 * case, on API 23+, it requests fine permission with request code 100, so the activity can
	 * call again once the result arrives. locationManager and locationCallback are already
	 * reassigned before the later checks return.
	 */
	@SuppressLint("NewApi")
	public static boolean startLocation(Activity activity,long minTime,long minDis,LocationCallback listener) {
		// 判断LocationCallback是否存在
		if (listener == null) {
			return false;
		}
		// 获取LocationManager服务
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE); 
		if (locationManager == null) {
			return false;
		}
		locationCallback = listener;

		// 获取最佳服务
		Criteria criteria = createCriteria(); 
		// Passing true limits the choice to enabled providers; null means none matched.
		String bestProvider = locationManager.getBestProvider(criteria, true);
		if (bestProvider == null) {
			return false;
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Either permission is enough; the request is made only when both are missing.
			if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
				return false;
			}
		}


		// An adapter left from an earlier start is reused as is, still built with that earlier
		// listener; only stopUpdates clears it.
		if (locationAdapter == null) {
			locationAdapter = new LocationAdapter(listener);
		}

		// minTime is in milliseconds and minDis in meters; both are passed through unchanged as
		// the update thresholds.
		locationManager.requestLocationUpdates(bestProvider, minTime, minDis, locationAdapter);
		LogUtil.log("provider====" + bestProvider);

		// Delivers the cached fix at once so the caller need not wait for the first update, though
		// it may be old.
		Location location = locationManager.getLastKnownLocation(bestProvider);
		if (location != null) {
			locationCallback.onLocationReceived(location);
		}
		return true;
	}

	/**
	 * getBestProvider ranks the enabled providers against these settings when choosing one.
	 */
	private static Criteria createCriteria() {
		// 位置服务条件
		Criteria criteria = new Criteria();
		//高精度
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		//是否需要获得海拔
		criteria.setAltitudeRequired(false);
		//是否需要获得方向
		criteria.setBearingRequired(false);
		//是否允许产生资费
		criteria.setCostAllowed(false);
		//是否需要获得速度
		criteria.setSpeedRequired(false);

		//设置耗电量
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		return criteria; 
	}
	/**
	 * Returns the placeholder when no address is found; Address.getCountryName can still return
	 * null for an address without a country.
	 */
	public static String getCountryName(Context context,double latitude,double longitude) {
		Address address = getAddressFromLocation(context, latitude, longitude);
		if (address == null) {
			return "未知地点";
		}
		else {
			return address.getCountryName();
		}
	}
	
	/**
	 * Same lookup as getCountryName, but returns the locality, which Address may also leave null.
	 */
	public static String getLocality(Context context,double latitude,double longitude) {
		Address address = getAddressFromLocation(context, latitude, longitude);
		if (address == null) {
			return "未知地点";
		}
		else {
			return address.getLocality();
		}
	}
}
