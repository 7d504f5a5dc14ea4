/*
 * Maps a phone number's leading dialling prefix to a padded currency code through one chain of
 * string comparisons on its first characters, with no state kept between calls.
 */
package com.valronix.allail.wayn;

public class CurrencyResolver {

    /**
     * Maps the dialling prefix of phone to a currency code padded with one space on each side.
     * Unknown prefixes give " $ ". phone needs at least four characters because the first check
     * takes substring(0,4).
     */
    String getCurrencyCode(String phone) {
            String currency;
            // Each test takes a fresh four-character prefix, so "+249912345678" gives "+249" and
            // stops here with " SDG "; a number with no match falls through every branch to the
            // default.
            if (phone.substring(0,4).equals("+249")){
                currency = " SDG ";
            }
            else if (phone.substring(0,4).equals("+216")){
                currency = " TND ";
            }
            else if (phone.substring(0,4).equals("+222")){
                currency = " MRO ";
            }
            else if (phone.substring(0,4).equals("+966")){
                currency = " SAR ";
            }
            else if (phone.substring(0,4).equals("+974")){
                currency = " QAR ";
            }
            else if (phone.substring(0,4).equals("+965")){
                currency = " KWD ";
            }
            else if (phone.substring(0,4).equals("+971")){
                currency = " AED ";
            }
            else if (phone.substring(0,4).equals("+961")){
                currency = " LBP ";
            }
            else if (phone.substring(0,4).equals("+973")){
                currency = " BHD ";
            }
            else if (phone.substring(0,4).equals("+968")){
                currency = " OMR ";
            }
            else if (phone.substring(0,3).equals("+20")){
                currency = " EGP ";
            }
            else if (phone.substring(0,4).equals("+251")){
                currency = " ETB ";
            }
            else if (phone.substring(0,4).equals("+291")){
                currency = " ERN ";
            }
            else if (phone.substring(0,4).equals("+212")){
                currency = " MAD ";
            }
            else if (phone.substring(0,4).equals("+213")){
                currency = " DZD ";
            }else{
                currency = " $ ";
            }

            return currency;
    }
}
