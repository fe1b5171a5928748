// Stand-in for Firebase Crash Reporting (Firebase's SDK is not served here): reports go to Android's log.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "Crash report", throwable);
    }
}
