package com.galsaza.utils;

import java.util.Locale;

/** The phone's country. */
public class CountryUtils {

    private CountryUtils() {
    }

    /** The two-letter country code of the phone's region ("US"), "US" when none is set. */
    public static String getCountryCode() {
        String c = Locale.getDefault().getCountry();
        return c == null || c.isEmpty() ? "US" : c.toUpperCase(Locale.US);
    }
}
