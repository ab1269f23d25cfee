// Stand-in for Firebase Realtime Database (not served by Maven Central here): one in-process tree
// of maps whose listeners hear each write, on the main looper. Only the members this app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new HashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) node.put(keys[i], child = new HashMap<String, Object>());
            node = (Map<String, Object>) child;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], copy(value));
        listeners.forEach((listener, at) -> {
            if (at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) tell(listener, at);
        });
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        tell(listener, path);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void tell(ValueEventListener listener, String path) {
        Object value = root;
        for (String key : path.split("/")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        DataSnapshot snapshot = new DataSnapshot(copy(value));
        main.post(() -> listener.onDataChange(snapshot));
    }

    /** Maps are copied all the way down, so later writes don't change what was stored or read. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new HashMap<>();
        ((Map<?, ?>) value).forEach((key, child) -> copy.put(String.valueOf(key), copy(child)));
        return copy;
    }
}
