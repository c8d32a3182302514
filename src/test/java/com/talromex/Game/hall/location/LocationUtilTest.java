/*
 * Checks LocationUtil's start and stop cycle and its geocoder lookups against Robolectric's
 * LocationManager and Geocoder. A recording callback turns every call into a string, so each test
 * compares one ordered list. Start is refused without a callback or without fine-location
 * permission, and a refusal for permission requests it; a started session reports the last known
 * fix first, then live fixes until stopUpdates. Geocoder shadows cover a found address, an empty
 * result and a null result.
 */
package com.talromex.Game.hall.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {
	/**
	 * JUnit builds a new test instance per method, so each test gets its own activity and an empty
	 * list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> received = new ArrayList<>();

	/** Writes each call as "kind:latitude". */
	private final LocationCallback callback = new LocationCallback() {
		public void onLocationChanged(Location location) { received.add("changed:" + location.getLatitude()); }
		public void onStatusChanged(String provider, int status, Bundle extras) { received.add("status:" + provider); }
		public void onLocationReceived(Location location) { received.add("received:" + location.getLatitude()); }
	};

	/**
	 * Only the latitude differs between fixes, so the recorded entries use it to tell them apart.
	 */
	private static Location fix(double latitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(114.06);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@After
	public void reset() {
		// stopUpdates takes no arguments, so LocationUtil holds its listener statically; a session
		// left running would keep feeding an earlier test's callback.
		LocationUtil.stopUpdates();
	}

	@Test
	public void withoutCallbackOrPermissionNothingStarts() {
		assertFalse(LocationUtil.startLocation(activity, 1000, 1, null));

		// The permission has not been granted yet, so this call fails and asks for it with request
		// code 100.
		assertFalse(LocationUtil.startLocation(activity, 1000, 1, callback));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(100, request.requestCode);
		assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));
	}

	@Test
	public void startedLocationSendsTheLastFixThenUpdatesUntilStopped() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = activity.getSystemService(LocationManager.class);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5));

		// Zero minimum time and distance let every simulated fix through, and the stored 22.5 fix
		// is reported as "received" ahead of them.
		assertTrue(LocationUtil.startLocation(activity, 0, 0, callback));
		shadowOf(manager).simulateLocation(fix(22.6));
		shadowOf(Looper.getMainLooper()).idle();
		LocationUtil.stopUpdates();
		// After stopUpdates the 22.7 fix finds no listener, so the list ends at 22.6.
		shadowOf(manager).simulateLocation(fix(22.7));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("received:22.5", "changed:22.6"), received);
	}

	/** A geocoder that finds one address wherever it is asked. */
	@Implements(Geocoder.class)
	public static class ShadowFindingGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setCountryName("中国");
			address.setLocality("深圳市");
			return List.of(address);
		}
	}

	@Test
	@Config(shadows = ShadowFindingGeocoder.class)
	public void foundAddressGivesItsCountryAndLocality() {
		assertEquals("中国", LocationUtil.getCountryName(activity, 22.5, 114.06));
		assertEquals("深圳市", LocationUtil.getLocality(activity, 22.5, 114.06));
	}

	@Test
	public void noAddressGivesThePlaceholder() {
		// Robolectric's default Geocoder finds no address, so both lookups fall back to the
		// placeholder.
		assertEquals("未知地点", LocationUtil.getCountryName(activity, 22.5, 114.06));
		assertEquals("未知地点", LocationUtil.getLocality(activity, 22.5, 114.06));
	}

	/** A geocoder with no backend service, whose lookup gives null instead of a list. */
	@Implements(Geocoder.class)
	public static class ShadowMissingGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return null;
		}
	}

	@Test
	@Config(shadows = ShadowMissingGeocoder.class)
	public void geocoderWithoutServiceGivesThePlaceholder() {
		// A null list gives the same placeholder as an empty one instead of failing.
		assertEquals("未知地点", LocationUtil.getCountryName(activity, 22.5, 114.06));
	}
}
