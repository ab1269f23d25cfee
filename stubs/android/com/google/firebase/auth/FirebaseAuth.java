// Stand-in for Firebase Authentication (not served by Maven Central here). Only the members this
// app calls. The app signs in through its own backend, so no Firebase user is ever signed in here
// and signOut has no one to drop.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
