/*
 * Plain JUnit checks without Robolectric. CountryResolver and CurrencyResolver map a phone
 * number's leading dial code to a country name and to a currency code padded with spaces. An
 * unknown code falls back to "none" and " $ ".
 */
package com.valronix.allail.wayn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialPrefixTest {

    @Test
    public void knownPrefixesGiveTheirCountryAndCurrency() {
        assertEquals("Sudan", new CountryResolver().getCountryName("+249912345678"));
        assertEquals("Egypt", new CountryResolver().getCountryName("+201012345678"));
        assertEquals(" SAR ", new CurrencyResolver().getCurrencyCode("+966512345678"));
        assertEquals(" EGP ", new CurrencyResolver().getCurrencyCode("+201012345678"));
    }

    @Test
    public void unknownPrefixGivesTheDefaults() {
        assertEquals("none", new CountryResolver().getCountryName("+33612345678"));
        assertEquals(" $ ", new CurrencyResolver().getCurrencyCode("+33612345678"));
    }
}
