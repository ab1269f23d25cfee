// Stand-in for the Places SDK's AutocompleteActivityMode (not served by Maven Central here). Only
// the members this app calls.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN }
