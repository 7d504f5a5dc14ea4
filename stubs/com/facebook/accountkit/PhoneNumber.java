// Stand-in for Facebook Account Kit's PhoneNumber: a country code and a number; toString() is
// "+" + country code + number.
package com.facebook.accountkit;

public class PhoneNumber {
    private final String countryCode;
    private final String number;

    PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    @Override
    public String toString() {
        return "+" + countryCode + number;
    }
}
