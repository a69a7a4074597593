package com.zentalia.ixbenix.common.utils;

import java.util.Locale;

/** The country the phone is set to. */
public final class CountryCodeUtils {
    private CountryCodeUtils() {
    }

    /** The ISO country code of the default locale ("US", "DE"); "" when the locale names none. */
    public static String getCountryCode() {
        String country = Locale.getDefault().getCountry();
        return country == null ? "" : country;
    }
}
