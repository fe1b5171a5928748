/*
 * Launches Account Kit phone or email login from the current Unity activity and relays the outcome
 * to a caller-supplied callback. `init` creates a single shared bridge once the SDK reports it is
 * initialized, and it must complete before any login call. Each login builds a configuration,
 * stores the callback as the one pending login and starts the SDK activity for a result. The
 * result arrives through the lifecycle subscription, is matched by request code, reported as
 * success, error or cancel, and then the pending callback is cleared. Both login start and result
 * handling are synchronized on the bridge.
 */
package com.telrevo.accountkit;

import android.content.Intent;
import android.util.Log;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.telrevo.common.PSUnityActivity;
import com.unity3d.player.UnityPlayer;

/**
 *
 * A wrapper for the official AccountKit Android SDK.
 *
 */
public class AccountKitBridge implements PSUnityActivity.LifecycleCallbacks {
    private static final String TAG = "PSAccountKitBridge";

    private interface ConfigurationDecorator {
        void decorate(AccountKitConfiguration.AccountKitConfigurationBuilder builder);
    }

    public interface LoginCallback {
        void onLogin(String state);

        void onLoginError(String error);

        void onLoginCancelled();
    }

    public interface InitCallback {
        void onInitialized(AccountKitBridge bridge);
    }

    /**
     * Set only inside the SDK's initialize callback, so it stays null until Account Kit is ready.
     */
    private static AccountKitBridge instance;

    /**
     * Callback of the login currently in flight; null when none is pending. Set by loginWith,
     * cleared by onActivityResult.
     */
    private LoginCallback currentCallback = null;

    /**
     * Requested per bridge from the activity so results meant for other callers can be told apart
     * and ignored.
     */
    private final int ACCOUNT_KIT_ACTIVITY_REQUEST_CODE = PSUnityActivity.getUniqueIntentRequestCode();

    static public void init(final InitCallback callback) {
        if (instance == null) {
            AccountKit.initialize(UnityPlayer.currentActivity.getApplicationContext(), new AccountKit.InitializeCallback() {
                @Override
                public void onInitialized() {
                    Log.i(TAG, "AccountKit initialized successfully");
                    instance = new AccountKitBridge();
                    callback.onInitialized(instance);
                }
            });
        } else {
            // Already initialized: the callback runs at once on the caller's thread.
            callback.onInitialized(instance);
        }
    }

    private AccountKitBridge() {
        // Registers for activity results, which is how login outcomes reach this bridge.
        PSUnityActivity.subscribeToLifecycle(this);
    }

    public void loginWithPhone(final String initialValue, LoginCallback callback) {
        ConfigurationDecorator decorator = new ConfigurationDecorator() {
            @Override
            public void decorate(AccountKitConfiguration.AccountKitConfigurationBuilder builder) {
                if (initialValue != null) {

                    // Expects "country-number": "34-600123456" gives two parts and prefills the
                    // form, while "600123456" (one part) or "1-555-0100" (three parts) only logs a
                    // warning and leaves the form empty.
                    String[] phoneParts = initialValue.split("-");
                    if (phoneParts.length != 2) {
                        Log.w(TAG, "Did not receive a properly formatted phone number");
                    } else {
                        builder.setInitialPhoneNumber(new PhoneNumber(phoneParts[0], phoneParts[1]));
                    }
                }
            }
        };
        loginWith(LoginType.PHONE, decorator, callback);
    }

    public void loginWithEmail(final String initialValue, LoginCallback callback) {
        ConfigurationDecorator decorator = new ConfigurationDecorator() {
            @Override
            public void decorate(AccountKitConfiguration.AccountKitConfigurationBuilder builder) {
                if (initialValue != null) {
                    builder.setInitialEmail(initialValue);
                }
            }
        };
        loginWith(LoginType.EMAIL, decorator, callback);
    }

    synchronized private void loginWith(LoginType loginType, ConfigurationDecorator decorator, LoginCallback callback) {
        // A new login supersedes a pending one; the old caller is told it was cancelled before its
        // callback is replaced.
        if (currentCallback != null) {
            currentCallback.onLoginCancelled();
            currentCallback = null;

            Log.e(TAG, "Cancelling previous login process");
        }

        Intent intent = new Intent(UnityPlayer.currentActivity, AccountKitActivity.class);

        // CODE makes the result carry an authorization code, which is what onActivityResult hands
        // back.
        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.CODE);

        // Lets each login type apply its own prefill without loginWith knowing about phone or
        // email.
        if (decorator != null) {
            decorator.decorate(builder);
        }

        AccountKitConfiguration cfg = builder.build();
        intent.putExtra("com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION", cfg);
        // Stored before starting the activity so the result can find it.
        currentCallback = callback;
        UnityPlayer.currentActivity.startActivityForResult(intent, ACCOUNT_KIT_ACTIVITY_REQUEST_CODE);
    }

    /**
     * No work needed here; only activity results matter to this bridge.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is seen here, so anything not started by loginWith is skipped and
        // the pending callback is left untouched.
        if (requestCode != ACCOUNT_KIT_ACTIVITY_REQUEST_CODE) {
            Log.i(TAG, "Filtering out onActivityResult");
            return;
        }

        try {
            // Missing data, such as when the activity closes without a result, is treated the same
            // as a cancel below.
            AccountKitLoginResult loginResult = data == null ? null : data.getParcelableExtra("account_kit_log_in_result");

            if (currentCallback == null) {
                Log.e(TAG, "There is no callback set up, ignoring");
                return;
            }

            // Checked before getError because loginResult may be null here.
            if (loginResult == null || loginResult.wasCancelled()) {
                Log.i(TAG, "Login cancelled");
                currentCallback.onLoginCancelled();
                return;
            }

            final AccountKitError loginError = loginResult.getError();
            if (loginError != null) {
                Log.i(TAG, "Login response has errors: " + loginError);
                currentCallback.onLoginError(nullToEmpty(loginError.toString()));
                return;
            }

            Log.i(TAG, "Logged in successfully, returning the authorization code");

            final String authCode = loginResult.getAuthorizationCode();
            currentCallback.onLogin(nullToEmpty(authCode));
        } finally {
            // Runs on every path after the request code matches, including the no-callback return,
            // so each result is delivered at most once.
            currentCallback = null;
        }

    }


    /**
     * Ensures callers always receive a non-null string.
     */
    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
