package com.galsaza.utils;

import java.util.Locale;

/** The phone's language and region, as the app's texts and links need them. */
public class UserPhoneInfo {

    private UserPhoneInfo() {
    }

    private static Locale locale() {
        return Locale.getDefault();
    }

    public static boolean isLanguageZH() {
        return "zh".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageEnglish() {
        return "en".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageJapan() {
        return "ja".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageKorea() {
        return "ko".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isUK() {
        return "GB".equalsIgnoreCase(locale().getCountry());
    }

    /** The gap between words: none in Chinese, Japanese and Korean, a space elsewhere. */
    public static String getWorldSpace() {
        return isLanguageZH() || isLanguageJapan() || isLanguageKorea() ? "" : " ";
    }

    /**
     * The language part of a help page address: the language code ("en", "de"), for Chinese with
     * the region ("zh_cn", "zh_tw").
     */
    public static String getCustomLanProfix() {
        String language = locale().getLanguage().toLowerCase(Locale.US);
        if (language.isEmpty()) {
            return "en";
        }
        if ("zh".equals(language)) {
            String country = locale().getCountry().toLowerCase(Locale.US);
            return "zh_" + (country.isEmpty() ? "cn" : country);
        }
        return language;
    }

    public static String getUYeseeCustomLanPrefix() {
        return getCustomLanProfix();
    }
}
