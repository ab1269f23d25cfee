// Stand-in for Google Maps' Marker (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a GoogleMap; GoogleMap.clear() or remove() takes it off. */
public final class Marker {
    private final List<Marker> map;
    private LatLng position;
    private float rotation;
    private boolean visible = true;

    /** map is the map's own list of markers, which remove() takes this marker out of. */
    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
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

    public void remove() {
        map.remove(this);
    }
}
