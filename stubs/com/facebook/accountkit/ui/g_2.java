// Stand-in for Facebook Account Kit's login configuration (short name g_2), Parcelable so that it
// travels to AccountKitActivity under AccountKitActivity.t. Built with
// new g_2.a_2(loginType, responseType).a(). j() tells whether the login reads an SMS code and u()
// whether it reads the phone's state: this stand-in does neither (it only asks for the number),
// so both are false.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class g_2 implements Parcelable {
    private final Ja loginType;
    private final AccountKitActivity.a_2 responseType;

    g_2(Ja loginType, AccountKitActivity.a_2 responseType) {
        this.loginType = loginType;
        this.responseType = responseType;
    }

    /** Whether the login reads an SMS code (needs RECEIVE_SMS): not in this stand-in. */
    public boolean j() {
        return false;
    }

    /** Whether the login reads the phone's state (needs READ_PHONE_STATE): not in this stand-in. */
    public boolean u() {
        return false;
    }

    public static class a_2 {
        private final Ja loginType;
        private final AccountKitActivity.a_2 responseType;

        public a_2(Ja loginType, AccountKitActivity.a_2 responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        /** Builds the configuration. */
        public g_2 a() {
            return new g_2(loginType, responseType);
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

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel source) {
            return new g_2(Ja.valueOf(source.readString()), AccountKitActivity.a_2.valueOf(source.readString()));
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
