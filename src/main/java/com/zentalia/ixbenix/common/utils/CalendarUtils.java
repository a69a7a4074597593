package com.zentalia.ixbenix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Times as the speaker's alarms take them: in UTC, written "yyyy-MM-dd HH:mm:ss". */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** The same instant on a UTC calendar (its fields read in UTC). */
    public static Calendar convert(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
        utc.setTimeInMillis(calendar.getTimeInMillis());
        return utc;
    }

    /** The calendar's fields in its own time zone. */
    public static String format(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
