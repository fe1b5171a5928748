// Stand-in for AccountKit's login screen: an empty activity; tests and the example hand back its result.
package com.facebook.accountkit.ui;

import android.app.Activity;

public class AccountKitActivity extends Activity {
    public enum ResponseType {
        CODE,
        TOKEN
    }
}
