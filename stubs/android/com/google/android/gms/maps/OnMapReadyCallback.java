// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps needs the Google Play services
// app). Only the members this app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
