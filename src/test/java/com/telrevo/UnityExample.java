/*
 * Runs a sample session under Robolectric. It launches PSUnityActivity, creates Firebase by
 * calling its create method through reflection, and logs a test event, a JSON event and a test
 * crash. It then initialises AccountKitBridge, and inside the callback that hands over the bridge
 * it starts a phone login and an email login, answering each with a made-up login result. Android
 * log lines and the printer callbacks both go to standard out.
 */
package com.telrevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKitLoginResult;
import com.telrevo.accountkit.AccountKitBridge;
import com.telrevo.common.PSUnityActivity;
import com.telrevo.firebase.Firebase;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric launches PSUnityActivity, then this makes the game's C# calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() throws Exception {
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(PSUnityActivity.class).setup().get());
        // This is set after setup, so only log lines written from here on are echoed to standard
        // out.
        ShadowLog.stream = System.out;

        Method create = Firebase.class.getDeclaredMethod("create");
        create.setAccessible(true);
        Firebase firebase = (Firebase) create.invoke(null);
        firebase.logTestEvent();
        firebase.logEvent("level_up", "{\"level\":3,\"mode\":\"duel\"}");
        firebase.logTestCrash();

        AccountKitBridge.init(bridge -> {
            bridge.loginWithPhone("34-600111222", printer("phone"));
            // Each login call must be followed by signIn, which takes the intent started for
            // result, removes it from the queue, and feeds back RESULT_OK with a login result
            // carrying the given code.
            signIn(activity, "phone-code");
            bridge.loginWithEmail("player@example.com", printer("email"));
            signIn(activity, "email-code");
        });
    }

    private static void signIn(ShadowActivity activity, String code) {
        Intent result = new Intent().putExtra("account_kit_log_in_result", new AccountKitLoginResult(code, null, false));
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    private static AccountKitBridge.LoginCallback printer(String login) {
        return new AccountKitBridge.LoginCallback() {
            public void onLogin(String state) { System.out.println(login + " login: " + state); }
            public void onLoginError(String error) { System.out.println(login + " error: " + error); }
            public void onLoginCancelled() { System.out.println(login + " cancelled"); }
        };
    }
}
