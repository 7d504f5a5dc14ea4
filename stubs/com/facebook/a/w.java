// Stand-in for Facebook Account Kit's phone number (short name w): a country code and a number;
// toString() is "+" + country code + number.
package com.facebook.a;

public class w {
    private final String countryCode;
    private final String number;

    w(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    @Override
    public String toString() {
        return "+" + countryCode + number;
    }
}
