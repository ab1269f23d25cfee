// Stand-in for Google Maps' Polyline (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a GoogleMap. getPoints returns a copy; setPoints replaces them. */
public final class Polyline {
    private final List<Polyline> map;
    private List<LatLng> points;
    private float zIndex;

    /** map is the map's own list of lines, which remove() takes this line out of. */
    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        map.remove(this);
    }
}
