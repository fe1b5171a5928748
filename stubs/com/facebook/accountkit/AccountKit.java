// Stand-in for the AccountKit SDK's entry point, a sign-in service that is not rebuilt here.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {
    public interface InitializeCallback {
        void onInitialized();
    }

    public static void initialize(Context applicationContext, InitializeCallback callback) {
        callback.onInitialized();
    }
}
