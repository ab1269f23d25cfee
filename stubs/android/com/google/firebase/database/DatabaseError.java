// Stand-in for Firebase Realtime Database (not served by Maven Central here). Only the members
// this app calls. The in-process store never cancels a listener, so nothing makes one of these.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
