// Stand-in for Google Play services' LocationCallback (play-services-location needs the Google
// Play services app). Only the members this app calls.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
