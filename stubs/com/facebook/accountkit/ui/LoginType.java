// Stand-in for AccountKit's login types.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE,
    EMAIL
}
