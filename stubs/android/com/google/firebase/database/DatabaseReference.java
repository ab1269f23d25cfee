// Stand-in for Firebase Realtime Database (not served by Maven Central here). Only the members
// this app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A location ("a/b/c") in the FirebaseDatabase tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Writes value (a Map for children, or a leaf); null removes the location. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** listener hears the current value now, and the new one after each write at, above or below this location. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
