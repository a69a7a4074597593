package com.galsaza.utils;

import java.util.Locale;

/** The phone's language for HTTP requests. */
public class LocaleUtils {

    private LocaleUtils() {
    }

    /** The phone's language as a tag ("en-US", "zh-CN"). */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** An Accept-Language value: the phone's language tag, then its bare language, then English. */
    public static String getAcceptLanguage() {
        Locale l = Locale.getDefault();
        String tag = l.toLanguageTag();
        String lang = l.getLanguage();
        StringBuilder sb = new StringBuilder(tag);
        if (!lang.isEmpty() && !lang.equals(tag)) {
            sb.append(',').append(lang).append(";q=0.9");
        }
        if (!"en".equals(lang)) {
            sb.append(",en;q=0.8");
        }
        return sb.toString();
    }
}
