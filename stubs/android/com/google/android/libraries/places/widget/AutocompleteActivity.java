// Stand-in for the Places SDK's picker screen (not served by Maven Central here). It looks the
// typed text up with the Geocoding web service (GET geocode/json?address=..., base URL from the
// setting app.maps.url, the one the app's RetrofitClientFactory reads) and returns the first
// result. Only the members this app calls.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds a query field, a Search button and a message line in code; each click fetches the geocode
 * JSON on a new thread, then on the UI thread either finishes with RESULT_OK and a Place, shows a
 * no-results message, or finishes with RESULT_ERROR and a Status.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(this);
        query.setHint("Search");
        Button search = new Button(this);
        search.setText("Search");
        message = new TextView(this);
        layout.addView(query);
        layout.addView(search);
        layout.addView(message);
        setContentView(layout);
        search.setOnClickListener(v -> find(query.getText().toString()));
    }

    private void find(String text) {
        @SuppressWarnings("unchecked")
        List<Place.Field> fields = (List<Place.Field>) getIntent().getSerializableExtra(Autocomplete.EXTRA_FIELDS);
        new Thread(() -> {
            try {
                String url = System.getProperty("app.maps.url", "https://maps.googleapis.com/maps/api/")
                        + "geocode/json?address=" + URLEncoder.encode(text, "UTF-8")
                        + "&key=" + URLEncoder.encode(Places.getApiKey(), "UTF-8")
                        + "&language=" + Places.getLocale().toLanguageTag();
                JSONObject answer;
                try (InputStream in = new URL(url).openStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                JSONArray results = answer.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    JSONObject location = results.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
                    LatLng latLng = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                    // Only coordinates are filled; ID, NAME and ADDRESS are ignored even when
                    // asked for, unlike the SDK, which returns each requested field.
                    Place place = new Place(fields.contains(Place.Field.LAT_LNG) ? latLng : null);
                    runOnUiThread(() -> finish(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place)));
                } else if ("ZERO_RESULTS".equals(answer.optString("status"))) {
                    runOnUiThread(() -> message.setText("No results found"));
                } else {
                    fail(CommonStatusCodes.ERROR, answer.optString("error_message", answer.optString("status")));
                }
            } catch (IOException | JSONException e) {
                fail(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    private void fail(int code, String why) {
        runOnUiThread(() -> finish(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(code, why))));
    }

    private void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
