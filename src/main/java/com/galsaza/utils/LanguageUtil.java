package com.galsaza.utils;

/** The phone's language for requests (as LocaleUtils.getAcceptLanguage). */
public class LanguageUtil {

    private LanguageUtil() {
    }

    public static String getLanguage() {
        return LocaleUtils.getAcceptLanguage();
    }
}
