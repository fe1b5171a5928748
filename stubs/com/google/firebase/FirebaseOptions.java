// Stand-in for Firebase's options (Firebase's SDK is not served here): read from the app's string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String databaseUrl;

    private FirebaseOptions(String applicationId, String apiKey, String databaseUrl) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
    }

    /**
     * Gives null when the app has no google_app_id string.
     */
    public static FirebaseOptions fromResource(Context context) {
        String applicationId = string(context, "google_app_id");
        if (applicationId == null) {
            return null;
        }
        return new FirebaseOptions(applicationId, string(context, "google_api_key"), string(context, "firebase_database_url"));
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getApplicationId() {
        return applicationId;
    }
}
