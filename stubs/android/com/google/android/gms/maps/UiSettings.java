// Stand-in for Google Maps' UiSettings (play-services-maps needs the Google Play services app).
// Only the members this app calls.
package com.google.android.gms.maps;

/** Whether touch gestures move the map (on by default). */
public final class UiSettings {
    boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
