// Stand-in for Google Maps' MapView (play-services-maps draws inside the Google Play services app,
// which Robolectric lacks): a plain view holding one GoogleMap, dragged by touch. Only the members
// this app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The real view starts its renderer here; this one has none to start. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The real view resumes its renderer here; this one has none. */
    public void onResume() {
    }

    /** The real view pauses its renderer here; this one has none. */
    public void onPause() {
    }

    /** The real view releases its renderer here; this one has none. */
    public void onDestroy() {
    }

    /** Hands the map to callback on the main looper, as the real view does once the map is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }
}
