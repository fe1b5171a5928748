package com.telrevo.common;

import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's main activity. Plugins subscribe to it to hear of its lifecycle and of the results
 * of the activities they start.
 */
public class PSUnityActivity extends UnityPlayerActivity {
    public interface LifecycleCallbacks {
        void onResume();

        void onPause();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Static, so subscriptions outlive any one activity instance. Copy-on-write lets a callback
     * subscribe during a dispatch without breaking the loop. Subscribing the same callbacks twice
     * delivers each event twice.
     */
    private static final List<LifecycleCallbacks> subscribers = new CopyOnWriteArrayList<>();
    private static int nextRequestCode = 1000;

    public static void subscribeToLifecycle(LifecycleCallbacks callbacks) {
        subscribers.add(callbacks);
    }

    /**
     * Each call gives a request code that no earlier call gave.
     */
    public static synchronized int getUniqueIntentRequestCode() {
        return nextRequestCode++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleCallbacks callbacks : subscribers) {
            callbacks.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleCallbacks callbacks : subscribers) {
            callbacks.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every subscriber hears every result, including results for other plugins, so each must
        // check the request code.
        for (LifecycleCallbacks callbacks : subscribers) {
            callbacks.onActivityResult(requestCode, resultCode, data);
        }
    }
}
