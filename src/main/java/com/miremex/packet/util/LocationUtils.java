/*
 * Reads a cached location from the platform LocationManager without requesting new updates.
 * getLastKnownLocation picks the best enabled provider for the criteria and falls back to the
 * network provider when none is found. Either path returns null when the checked permission is
 * missing or no fix is cached. A nested listener forwards location changes to a static callback.
 */
package com.miremex.packet.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class LocationUtils {

    /**
     * Target of SimpleLocationListener; when it is null, location changes are dropped.
     */
    private static LocationCallback locationCallback;

    static {
        new SimpleLocationListener();
    }

    public static Location getLastKnownLocation(Context context, Criteria criteria) {
        LocationManager locationManager = getLocationManager(context);
        // 返回最好的定位服务，true表示看provider是不是可用
        String provider = locationManager.getBestProvider(criteria == null ? new Criteria() : criteria, true);
        if (TextUtils.isEmpty(provider)) {
            return getNetworkLocation(context);
        }

        // Returns null only when both the coarse and the fine permission are denied; either one is
        // enough to continue.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // 通过这个provider的最后一次定位信息
        return locationManager.getLastKnownLocation(provider);
    }

    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location getNetworkLocation(Context context) {
        LocationManager locationManager = getLocationManager(context);
        // Only the coarse permission is checked on this path.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // A disabled network provider yields null.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return null;
    }

    public interface LocationCallback {
        void onLocationResult(Location location);
    }

    private static class SimpleLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (locationCallback != null) {
                locationCallback.onLocationResult(location);
            }
        }

        /**
         * Status and provider changes are ignored; only onLocationChanged forwards anything.
         */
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
}
