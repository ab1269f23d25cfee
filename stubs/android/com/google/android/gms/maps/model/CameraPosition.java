// Stand-in for Google Maps' CameraPosition (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps.model;

/** Where the camera looks: the map centre and the zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
