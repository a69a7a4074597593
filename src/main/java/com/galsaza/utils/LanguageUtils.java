package com.galsaza.utils;

/** The Accept-Language of the app's requests (as LocaleUtils). */
public class LanguageUtils {

    private LanguageUtils() {
    }

    public static String getAcceptLanguage() {
        return LocaleUtils.getAcceptLanguage();
    }
}
