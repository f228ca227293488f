package com.torlevan.madrid.bus.tiemporeal.data.live;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

/**
 * The device location. It listens to the enabled providers only while it is observed, and only
 * when the fine location permission is granted; without it nothing is delivered.
 */
public class LocationLiveData extends LiveData<Location> {

    private static final long MIN_TIME = 5000L; // 5 seconds
    private static final float MIN_DISTANCE = 10f; // 10 metres

    private final Context context;
    private final LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setValue(location);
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
    };

    private LocationLiveData(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationLiveData get(Context context) {
        return new LocationLiveData(context.getApplicationContext());
    }

    /**
     * Starts with the newest last known location, then asks the enabled providers for updates.
     * The permission is checked on each activation, so observing again after a grant starts it.
     */
    @Override
    protected void onActive() {
        if (locationManager == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider repeats the other providers' fixes.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
            locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, listener);
        }
        if (newest != null) {
            setValue(newest);
        }
    }

    @Override
    protected void onInactive() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
