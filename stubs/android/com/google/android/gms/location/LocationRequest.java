// Stand-in for Google Play services' LocationRequest (play-services-location gets its fixes from
// the Google Play services app, which Robolectric lacks). Only the members this app calls.
package com.google.android.gms.location;

/** How often and how precisely FusedLocationProviderClient.requestLocationUpdates asks for fixes. */
public final class LocationRequest {
    /** Same value as the platform's LocationRequest.QUALITY_HIGH_ACCURACY. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3_600_000;
    private long fastestInterval = 600_000;
    private int priority = 102;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
