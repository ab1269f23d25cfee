// Stand-in for Google Maps' CameraUpdate (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: a new target and/or zoom, or a box to fit inside the map view. */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    /** A null target or a NaN zoom keeps the camera's own. */
    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : from.target, Float.isNaN(zoom) ? from.zoom : zoom);
        }
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet.");
        }
        if (width <= 2 * padding || height <= 2 * padding) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double pixelsPerDegree = Math.min((width - 2.0 * padding) / (ne.longitude - sw.longitude),
                (height - 2.0 * padding) / (ne.latitude - sw.latitude));
        float fit = (float) (Math.log(pixelsPerDegree * 360 / (256 * density)) / Math.log(2));
        return new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2), fit);
    }
}
