// Stand-in for the Places SDK for Android (not served by Maven Central here). Only the members this
// app calls; the picker (widget.AutocompleteActivity) sends the key and language with its lookups.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {
    private static String apiKey;
    private static Locale locale;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialize(context, apiKey, Locale.getDefault());
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        Places.apiKey = apiKey;
        Places.locale = locale;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized String getApiKey() {
        return apiKey;
    }

    public static synchronized Locale getLocale() {
        return locale;
    }
}
