package com.valronix.allail.wayn;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryResolver {

    /**
     * Uses the same prefix list as CurrencyResolver, and unknown prefixes give "none". phone needs
     * at least four characters because the first check takes substring(0,4).
     */
    public String getCountryName(String phone) {
        String countryName;
        if (phone.substring(0,4).equals("+249")){
            countryName = "Sudan";
        }
        else if (phone.substring(0,4).equals("+216")){
            countryName = "Tunisia";
        }
        else if (phone.substring(0,4).equals("+222")){
            countryName = "Mauritania";
        }
        else if (phone.substring(0,4).equals("+966")){
            countryName = "Saudi";
        }
        else if (phone.substring(0,4).equals("+974")){
            countryName = "Qatar";
        }
        else if (phone.substring(0,4).equals("+965")){
            countryName = "Kuwait";
        }
        else if (phone.substring(0,4).equals("+971")){
            countryName = "Emirates";
        }
        else if (phone.substring(0,4).equals("+961")){
            countryName = "Lebanon";
        }
        else if (phone.substring(0,4).equals("+973")){
            countryName = "Bahrain";
        }
        else if (phone.substring(0,4).equals("+968")){
            countryName = "Oman";
        }
        else if (phone.substring(0,3).equals("+20")){
            countryName = "Egypt";
        }
        else if (phone.substring(0,4).equals("+251")){
            countryName = "Ethipoia";
        }
        else if (phone.substring(0,4).equals("+291")){
            countryName = "Eritrea";
        }
        else if (phone.substring(0,4).equals("+212")){
            countryName = "Morocco";
        }
        else if (phone.substring(0,4).equals("+213")){
            countryName = "Algeria";
        }else{
            countryName = "none";
        }

        return countryName;
    }

    /**
     * The "+" and country calling code that begin phone, one to three digits: "+201012345678" gives
     * "+20" and "+249912345678" gives "+249". What is no phone number gives its first four characters.
     */
    public String getCountryCode(String phone) {
        try {
            return "+" + PhoneNumberUtil.getInstance().parse(phone, null).getCountryCode();
        } catch (NumberParseException e) {
            return phone.substring(0, 4);
        }
    }
}
