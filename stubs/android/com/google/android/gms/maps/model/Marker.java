// Stand-in for Google Maps' Marker (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap; GoogleMap.clear() takes it off. */
public final class Marker {
    private LatLng position;
    private float rotation;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
