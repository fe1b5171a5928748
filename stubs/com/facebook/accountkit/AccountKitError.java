// Stand-in for AccountKit's login error: its text.
package com.facebook.accountkit;

public class AccountKitError {
    private final String text;

    public AccountKitError(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
