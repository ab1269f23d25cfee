// Stand-in for Google Play services' LocationResult (play-services-location needs the Google Play
// services app). Only the members this app calls.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The fixes delivered to a LocationCallback, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
