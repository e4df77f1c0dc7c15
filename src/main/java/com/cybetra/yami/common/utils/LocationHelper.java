/*
 * Checks for a cached device location and runs one of two callbacks right away on the caller's
 * thread. No fresh fix is requested, and the location itself is not handed on; callers learn only
 * which runnable ran.
 */
package com.cybetra.yami.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Asks the device for its last known location: the first listener runs when one is known, the
 * second when location is off, not permitted or unknown.
 */
public class LocationHelper {

    private final Activity activity;
    /**
     * The type given to create is stored here and not read by start.
     */
    private final int type;

    private LocationHelper(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public static LocationHelper create(Activity activity, int type) {
        return new LocationHelper(activity, type);
    }

    public void start(Runnable onLocated, Runnable onUnavailable) {
        Location location = null;
        // Only the coarse location permission is checked. A null activity or a missing grant skips
        // the lookup, so onUnavailable runs.
        if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                // Only enabled providers are asked. The first one holding a last known location
                // wins, and the providers after it are not consulted.
                for (String provider : manager.getProviders(true)) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        location = last;
                        break;
                    }
                }
            }
        }
        // Exactly one callback runs on each call. Both must be non-null, since whichever branch is
        // taken calls run on it.
        if (location != null) {
            onLocated.run();
        } else {
            onUnavailable.run();
        }
    }
}
