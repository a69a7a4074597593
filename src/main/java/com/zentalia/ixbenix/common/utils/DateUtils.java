package com.zentalia.ixbenix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date parsing and formatting; a text that doesn't parse gives null. */
public final class DateUtils {
    static final String DATE_PATTERN = "yyyy-MM-dd";
    /** Date and time of day, as the speaker's clock takes it. */
    static final String DATE_TIME_PATTERN = "yyyyMMddHHmmss";

    private DateUtils() {
    }

    public static Date parseDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** The date with its time of day, as yyyyMMddHHmmss (2024-03-05 07:08:09 gives 20240305070809). */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(date);
    }

    /** The text re-written from one pattern to another (as it was when it doesn't parse). */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        return date == null ? text : new SimpleDateFormat(toPattern, Locale.US).format(date);
    }

    private static int field(Date date, int field) {
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 (January) to 12. */
    public static int getMonthOfYear(Date date) {
        return date == null ? 0 : field(date, Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }
}
