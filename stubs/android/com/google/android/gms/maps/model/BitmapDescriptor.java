// Stand-in for Google Maps' BitmapDescriptor (play-services-maps needs the Google Play services
// app). Only the members this app calls.
package com.google.android.gms.maps.model;

/** The image a marker is drawn with, named by its drawable resource. */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
