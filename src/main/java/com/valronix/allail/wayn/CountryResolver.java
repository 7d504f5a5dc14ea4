package com.valronix.allail.wayn;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CountryResolver {

    /**
     * Uses the same prefix list as CurrencyResolver, and unknown prefixes give "none". user needs
     * at least four characters because the first check takes substring(0,4).
     */
    public String getCountryName(String user) {
        String getCountryName;
        if (user.substring(0,4).equals("+249")){
            getCountryName = "Sudan";
        }
        else if (user.substring(0,4).equals("+216")){
            getCountryName = "Tunisia";
        }
        else if (user.substring(0,4).equals("+222")){
            getCountryName = "Mauritania";
        }
        else if (user.substring(0,4).equals("+966")){
            getCountryName = "Saudi";
        }
        else if (user.substring(0,4).equals("+974")){
            getCountryName = "Qatar";
        }
        else if (user.substring(0,4).equals("+965")){
            getCountryName = "Kuwait";
        }
        else if (user.substring(0,4).equals("+971")){
            getCountryName = "Emirates";
        }
        else if (user.substring(0,4).equals("+961")){
            getCountryName = "Lebanon";
        }
        else if (user.substring(0,4).equals("+973")){
            getCountryName = "Bahrain";
        }
        else if (user.substring(0,4).equals("+968")){
            getCountryName = "Oman";
        }
        else if (user.substring(0,3).equals("+20")){
            getCountryName = "Egypt";
        }
        else if (user.substring(0,4).equals("+251")){
            getCountryName = "Ethipoia";
        }
        else if (user.substring(0,4).equals("+291")){
            getCountryName = "Eritrea";
        }
        else if (user.substring(0,4).equals("+212")){
            getCountryName = "Morocco";
        }
        else if (user.substring(0,4).equals("+213")){
            getCountryName = "Algeria";
        }else{
            getCountryName = "none";
        }

        return getCountryName;
    }

    /**
     * The "+" and country calling code that begin user, one to three digits: "+201012345678" gives
     * "+20" and "+249912345678" gives "+249". What is no phone number gives its first four characters.
     */
    public String getCountryCode(String user) {
        try {
            return "+" + PhoneNumberUtil.getInstance().parse(user, null).getCountryCode();
        } catch (NumberParseException e) {
            return user.substring(0, 4);
        }
    }
}
