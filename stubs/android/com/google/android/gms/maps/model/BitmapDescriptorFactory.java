// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps needs the Google Play
// services app). Only the members this app calls.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
