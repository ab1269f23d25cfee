// Stand-in for Firebase Realtime Database (not served by Maven Central here). Only the members
// this app calls.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
