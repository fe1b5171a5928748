/*
 * Initializes Firebase from the app's resource-defined options and logs Analytics events and test
 * crash reports. The private constructor builds the Firebase app and the Analytics instance
 * together, and `create` supplies the Unity activity's application context. `logEvent` turns a
 * JSON object string into a Bundle through jsonStringToBundle, toJsonObject and jsonToBundle, then
 * passes it to Analytics. The JSON helpers are static and can be used without an instance.
 */
package com.telrevo.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *
 * Firebase wiring for TelreVo game engines
 *
 */
public class Firebase {
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String DATABASE_URL = "ws://127.0.0.1:5000";

    private static final String LOG_TAG = "Firebase";

    private FirebaseApp firebaseApp;
    private FirebaseAnalytics firebaseAnalytics;

    private Firebase(Context context) {
        // Options come from the app's resources, not from the constants above.
        FirebaseOptions firebaseOptions = FirebaseOptions.fromResource(context);

        firebaseApp = FirebaseApp.initializeApp(context, firebaseOptions);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logTestEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "unity application");
        firebaseAnalytics.logEvent("telrevo_test_android", bundle);
    }

    /**
     * For example, eventName "level_up" with {"level":3,"hero":"knight"} logs a Bundle holding
     * level as Integer 3 and hero as "knight". Invalid JSON yields a null Bundle, which is passed
     * on as is.
     */
    public void logEvent(String eventName, String jsonParameters) {
        Bundle parameters = jsonStringToBundle(jsonParameters);

        firebaseAnalytics.logEvent(eventName, parameters);
    }

    public void logTestCrash() {
        FirebaseCrash.report(new Exception("TelreVo test crash"));
    }

    static private Firebase create() {
        // The application context is used so the Firebase objects do not keep the activity itself.
        Activity unityActivity = UnityPlayer.currentActivity;
        return new Firebase(unityActivity.getApplicationContext());
    }


    // Returns null when the string is not valid JSON.
    public static Bundle jsonStringToBundle(String jsonParams) {
        JSONObject jsonObject;
        Bundle bundle = null;
        try {
            jsonObject = toJsonObject(jsonParams);
            bundle = jsonToBundle(jsonObject);
        } catch (JSONException jsonException) {
        }
        return bundle;
    }

    public static JSONObject toJsonObject(String jsonParams) throws JSONException {
        return new JSONObject(jsonParams);
    }

    /**
     * Keys are copied in the iteration order of the JSONObject, and a value that fails the cast is
     * dropped while the rest are still added.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();

            try {
                // Numbers, strings and booleans from org.json are Serializable. Nested objects and
                // arrays are not, so they throw here and are skipped with a log.
                Serializable value = (Serializable)jsonObject.get(key);
                bundle.putSerializable(key, value);
            } catch (ClassCastException e) {
                Log.e(LOG_TAG, "Complex types are not yet supported");
            }
        }

        return bundle;
    }
}
