// Stand-in for Firebase Realtime Database (not served by Maven Central here). Only the members
// this app calls.
package com.google.firebase.database;

import java.util.Map;

/** The value at a location when a listener fired: a Map for a node with children, else a leaf or null. */
public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }
}
