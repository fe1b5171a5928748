// Stand-in for AccountKit's login screen configuration; it never leaves this process.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.PhoneNumber;

public class AccountKitConfiguration implements Parcelable {
    private LoginType loginType;
    private AccountKitActivity.ResponseType responseType;
    private PhoneNumber initialPhoneNumber;
    private String initialEmail;

    public LoginType getLoginType() {
        return loginType;
    }

    public AccountKitActivity.ResponseType getResponseType() {
        return responseType;
    }

    public PhoneNumber getInitialPhoneNumber() {
        return initialPhoneNumber;
    }

    public String getInitialEmail() {
        return initialEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Throws instead of writing its fields, whereas the SDK's configuration is parceled into the
     * intent that starts the login screen.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("The stand-in stays in this process");
    }

    public static class AccountKitConfigurationBuilder {
        private final AccountKitConfiguration configuration = new AccountKitConfiguration();

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            configuration.loginType = loginType;
            configuration.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setInitialPhoneNumber(PhoneNumber initialPhoneNumber) {
            configuration.initialPhoneNumber = initialPhoneNumber;
            return this;
        }

        public AccountKitConfigurationBuilder setInitialEmail(String initialEmail) {
            configuration.initialEmail = initialEmail;
            return this;
        }

        public AccountKitConfiguration build() {
            return configuration;
        }
    }
}
