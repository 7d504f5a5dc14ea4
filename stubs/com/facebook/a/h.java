// Stand-in for Facebook Account Kit's error (short name h): a message, Parcelable so that it can
// travel in an Intent. toString() is the message.
package com.facebook.a;

import android.os.Parcel;
import android.os.Parcelable;

public class h implements Parcelable {
    private final String message;

    public h(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<h> CREATOR = new Creator<h>() {
        @Override
        public h createFromParcel(Parcel source) {
            return new h(source.readString());
        }

        @Override
        public h[] newArray(int size) {
            return new h[size];
        }
    };
}
