package com.zentalia.ixbenix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Server times (UTC) shown in the phone's time zone. */
public final class DateTimeUtils {
    static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    /**
     * The UTC time in text, read with pattern, as yyyy-MM-dd HH:mm:ss in the phone's time zone;
     * the text unchanged when it doesn't parse.
     */
    public static String formatDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return text;
        }
        SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = in.parse(text);
            return new SimpleDateFormat(DISPLAY_PATTERN, Locale.US).format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
