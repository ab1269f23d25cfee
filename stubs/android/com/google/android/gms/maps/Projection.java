// Stand-in for Google Maps' Projection (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map point to view pixel and back, for the camera at the time it was taken. The map is flat here:
 * one degree is 256dp x 2^zoom / 360 both ways, with the camera target at the view's centre.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final double pixelsPerDegree;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.pixelsPerDegree = 256 * density * Math.pow(2, camera.zoom) / 360;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + (location.longitude - camera.target.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (location.latitude - camera.target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(camera.target.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                camera.target.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }
}
