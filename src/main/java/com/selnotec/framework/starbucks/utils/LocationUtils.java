/*
 * Keeps one process-wide location fix for the collectors. init builds the single instance from the
 * Application, and the constructor checks permission, picks a provider and either takes the last
 * known fix or asks for one update. The listener callback stores the first non-null fix and
 * unregisters. getLatitude and getLongitude read the stored fix, so init must have run before
 * either is called, since both dereference uniqueInstance.
 */
package com.selnotec.framework.starbucks.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.selnotec.framework.starbucks.services.SLog;

import java.util.List;

public class LocationUtils implements LocationListener {
	private static final String TAG = LocationUtils.class.getSimpleName();
	private static volatile LocationUtils uniqueInstance;
	private Context mContext;
	private Location location;
	private LocationManager locationManager;
	private String locationProvider;

	private LocationUtils(Context context) {
		this.mContext = context;
		requestLocation();
	}

	public static void init(Application application) {
		// A null application is ignored, and once the instance exists later calls do nothing.
		if (application == null) return;

		if (uniqueInstance == null) {
			synchronized (LocationUtils.class) {
				if (uniqueInstance == null) {
					uniqueInstance = new LocationUtils(application);
				}
			}
		}
	}

	public static String getLatitude() {
		// Returns "" when there is no fix, otherwise the coordinate as text, so 31.2 gives "31.2".
		return uniqueInstance.location == null ? "" : ("" + uniqueInstance.getLocation().getLatitude());

	}

	public static String getLongitude() {
		return uniqueInstance.location == null ? "" : ("" + uniqueInstance.getLocation().getLongitude());

	}

	private void requestLocation() {
		// On API 23 and above the method returns only when both fine and coarse location are
		// denied; one grant is enough. Below 23 no check is made.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
						.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission
				.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			SLog.w(TAG + " 无定位权限");
			return;
		}
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// getProviders(true) lists only enabled providers; the network provider is preferred over
		// GPS.
		final List<String> providers = locationManager.getProviders(true);
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			SLog.w(TAG + " 包含网络定位");
			this.locationProvider = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			SLog.w(TAG + " 包含GPS定位");
			this.locationProvider = LocationManager.GPS_PROVIDER;

		} else {
			SLog.w(TAG + " 没有可用的位置提供器");
			return;
		}
		final Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
		if (lastKnownLocation != null) {
			location = lastKnownLocation;
		} else {
			// With a null Looper the update is delivered on the calling thread's looper, so that
			// thread needs one.
			locationManager.requestSingleUpdate(locationProvider, this, null);
		}
	}


	public Location getLocation() {
		return location;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			this.location = location;
			// Unregistering after the first non-null fix keeps this a one-shot request, and the
			// stored fix is never refreshed afterwards.
			locationManager.removeUpdates(this);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
}
