/*
 * Checks AccountKitBridge against a Robolectric PSUnityActivity. Each test resets the bridge's
 * static instance and captures the bridge that init hands back. started reads the login
 * configuration from the intent the bridge started for result, and answer replies to that intent
 * with RESULT_OK and an optional login result. Callback calls are recorded as strings in heard, so
 * their order and count can be asserted.
 */
package com.telrevo.accountkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.telrevo.common.PSUnityActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountKitBridgeTest {
    private final List<String> heard = new ArrayList<>();
    private final AccountKitBridge.LoginCallback callback = new AccountKitBridge.LoginCallback() {
        public void onLogin(String state) { heard.add("login " + state); }
        public void onLoginError(String error) { heard.add("error " + error); }
        public void onLoginCancelled() { heard.add("cancelled"); }
    };
    private ShadowActivity activity;
    private AccountKitBridge bridge;

    @Before
    public void launchGame() throws Exception {
        // Resets instance to null by reflection; without this, a bridge made in an earlier test
        // would be handed back again.
        Field instance = AccountKitBridge.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = shadowOf(Robolectric.buildActivity(PSUnityActivity.class).setup().get());
        AccountKitBridge.init(b -> bridge = b);
    }

    private AccountKitConfiguration started() {
        // peek leaves the intent queued, so answer can still take it afterwards.
        Intent intent = activity.peekNextStartedActivityForResult().intent;
        assertEquals(AccountKitActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION");
    }

    private void answer(AccountKitLoginResult result) {
        // A null result sends RESULT_OK with no data intent at all.
        Intent data = result == null ? null : new Intent().putExtra("account_kit_log_in_result", result);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void initGivesOneBridge() {
        // A second init must hand back the same bridge and must leave only one entry under the
        // bridge's log tag.
        AccountKitBridge.init(b -> assertSame(bridge, b));
        assertEquals(1, ShadowLog.getLogsForTag("PSAccountKitBridge").size());
    }

    @Test
    public void phoneLoginGivesTheCode() {
        bridge.loginWithPhone("34-600111222", callback);
        AccountKitConfiguration cfg = started();
        assertEquals(LoginType.PHONE, cfg.getLoginType());
        assertEquals(AccountKitActivity.ResponseType.CODE, cfg.getResponseType());
        // The text before the hyphen becomes the country code and the rest becomes the number:
        // 34-600111222 gives 34 and 600111222.
        assertEquals("34", cfg.getInitialPhoneNumber().getCountryCode());
        assertEquals("600111222", cfg.getInitialPhoneNumber().getPhoneNumber());
        answer(new AccountKitLoginResult("phone-code", null, false));
        assertEquals(List.of("login phone-code"), heard);

        // With no hyphen, no initial phone number is set.
        bridge.loginWithPhone("600111222", callback);
        assertNull(started().getInitialPhoneNumber());
    }

    @Test
    public void emailLoginGivesTheCode() {
        bridge.loginWithEmail("player@example.com", callback);
        AccountKitConfiguration cfg = started();
        assertEquals(LoginType.EMAIL, cfg.getLoginType());
        assertEquals("player@example.com", cfg.getInitialEmail());
        answer(new AccountKitLoginResult("email-code", null, false));
        assertEquals(List.of("login email-code"), heard);

        // A null email leaves the initial email unset.
        bridge.loginWithEmail(null, callback);
        assertNull(started().getInitialEmail());
    }

    @Test
    public void resultsReachTheWaitingCallbackOnce() {
        bridge.loginWithPhone("34-600111222", callback);
        // A result that is cancelled and also carries an error is expected to be heard as
        // cancelled, not as an error.
        answer(new AccountKitLoginResult(null, new AccountKitError("too late"), true));
        bridge.loginWithEmail(null, callback);
        answer(new AccountKitLoginResult(null, new AccountKitError("no network"), false));
        bridge.loginWithEmail(null, callback);
        // otherCode is one above the request code of the queued login intent.
        int otherCode = activity.peekNextStartedActivityForResult().requestCode + 1;
        activity.callOnActivityResult(otherCode, Activity.RESULT_OK, new Intent());
        bridge.loginWithEmail(null, callback);
        answer(new AccountKitLoginResult("late-code", null, false));
        bridge.loginWithEmail(null, callback);
        // Having no data intent is expected to give the last cancelled.
        answer(null);
        // Five logins give five entries, so each login's callback must hear exactly one outcome.
        assertEquals(List.of("cancelled", "error no network", "cancelled", "login late-code", "cancelled"), heard);
    }
}
