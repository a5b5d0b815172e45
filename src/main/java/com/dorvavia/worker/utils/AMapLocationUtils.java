package com.dorvavia.worker.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.dorvavia.worker.sys.Constants;

import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

/**
 * Locates the device with the platform LocationManager (GPS and network providers). Each fix is
 * written to Constants.Latitude/Longitude, its province name (Geocoder admin area, e.g. "北京市")
 * to Constants.defaultProvince when it can be found, and then onSuccess() is called. The newest
 * last known fix is reported at once; updates follow every interval until onDestroy(). Without
 * location permission, without an enabled provider, or without any fix within the first interval,
 * onFail() is called instead. Callbacks arrive on the main thread, never inside
 * initAMapLocation, and none arrive after onDestroy().
 */
public class AMapLocationUtils {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private LocationManager locationManager;
    private AMapLocationSuccessListener listener;
    private boolean located;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocated(location);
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

    private final Runnable failRunnable = new Runnable() {
        @Override
        public void run() {
            AMapLocationSuccessListener current = listener;
            if (current != null && !located) {
                current.onFail();
            }
        }
    };

    /**
     * Starts locating, replacing any earlier run of this helper.
     */
    public void initAMapLocation(Context context, int interval, AMapLocationSuccessListener listener) {
        onDestroy();
        this.context = context.getApplicationContext();
        this.listener = listener;
        located = false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (locationManager == null || (!fine && !coarse)) {
            handler.post(failRunnable);
            return;
        }
        Location last = null;
        boolean requested = false;
        for (String provider : PROVIDERS) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, interval, 0, locationListener, Looper.getMainLooper());
                    requested = true;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // GPS needs the fine permission; a device may lack a provider.
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLocated(fix);
                }
            });
        } else if (requested) {
            handler.postDelayed(failRunnable, interval);
        } else {
            handler.post(failRunnable);
        }
    }

    /**
     * Stops locating; safe to call more than once and from inside a callback.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        listener = null;
    }

    private void onLocated(final Location location) {
        final AMapLocationSuccessListener current = listener;
        if (current == null || location == null) {
            return;
        }
        located = true;
        Constants.Latitude = location.getLatitude();
        Constants.Longitude = location.getLongitude();
        // The geocoder may wait on the network, so the province is looked up on a worker thread;
        // onSuccess follows on the main thread unless this run was stopped or replaced meanwhile.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty() && list.get(0).getAdminArea() != null) {
                        Constants.defaultProvince = list.get(0).getAdminArea();
                    }
                } catch (Exception e) {
                    // No geocoder or no answer: the province stays as it was.
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == current) {
                            current.onSuccess();
                        }
                    }
                });
            }
        });
    }

    public interface AMapLocationSuccessListener {
        void onSuccess();

        void onFail();
    }
}
