// Stand-in for Google Maps' SupportMapFragment (play-services-maps draws inside the Google Play
// services app, which Robolectric lacks): a fragment whose view is a MapView. Only the members
// this app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (OnMapReadyCallback callback : waiting) ((MapView) view).getMapAsync(callback);
        waiting.clear();
    }

    /** The map comes on the main looper, once this fragment has its view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) ((MapView) getView()).getMapAsync(callback);
        else waiting.add(callback);
    }
}
