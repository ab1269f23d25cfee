// Stand-in for the Places SDK's Place (not served by Maven Central here). Only the members this
// app calls.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/** A place the picker found; latLng is set only when Field.LAT_LNG was asked for. */
public final class Place implements Serializable {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
