// Stand-in for Facebook Account Kit's account (short name d_2): i() is the account id, f() the
// phone number (the names that this project's code calls).
package com.facebook.a;

public class d_2 {
    private final String id;
    private final w phoneNumber;

    d_2(String id, w phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    /** The account id. */
    public String i() {
        return id;
    }

    /** The phone number. */
    public w f() {
        return phoneNumber;
    }
}
