// Stand-in for Facebook Account Kit's AccountKitConfiguration, Parcelable so that it travels to
// AccountKitActivity under AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION. Built with
// new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, responseType).build().
// isReceiveSMSEnabled() tells whether the login reads an SMS code and isReadPhoneStateEnabled()
// whether it reads the phone's state: this stand-in does neither (it only asks for the number),
// so both are false.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitConfiguration implements Parcelable {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;

    /**
     * The activity here never reads this configuration, so CODE and TOKEN logins both store an
     * access token, whereas a CODE login in Account Kit gives only an authorization code.
     */
    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** Whether the login reads an SMS code (needs RECEIVE_SMS): not in this stand-in. */
    public boolean isReceiveSMSEnabled() {
        // Always false here, whereas Account Kit returns the builder's setReceiveSMS choice.
        return false;
    }

    /** Whether the login reads the phone's state (needs READ_PHONE_STATE): not in this stand-in. */
    public boolean isReadPhoneStateEnabled() {
        return false;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        /** Builds the configuration. */
        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel source) {
            return new AccountKitConfiguration(LoginType.valueOf(source.readString()), AccountKitActivity.ResponseType.valueOf(source.readString()));
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };
}
