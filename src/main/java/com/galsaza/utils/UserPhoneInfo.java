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

    /** Chinese as written in Taiwan or Hong Kong (traditional characters). */
    public static boolean isLanguageTW_HK() {
        String country = locale().getCountry();
        return isLanguageZH() && ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)
                || "Hant".equalsIgnoreCase(locale().getScript()));
    }

    public static boolean isLanguageDe() {
        return "de".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageItaly() {
        return "it".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguagePortuguese() {
        return "pt".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageFr() {
        return "fr".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageNl() {
        return "nl".equalsIgnoreCase(locale().getLanguage());
    }

    public static boolean isLanguageSpanish() {
        return "es".equalsIgnoreCase(locale().getLanguage());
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
