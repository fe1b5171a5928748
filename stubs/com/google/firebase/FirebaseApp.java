// Stand-in for Firebase's app (Firebase's SDK is not served here): it holds the options it was made from.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    /**
     * Repeat calls never throw, unlike Firebase.
     */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        return new FirebaseApp(options);
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
