package com.galsaza.utils;

import android.content.res.Resources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Durations (in seconds) and release dates as list rows show them. */
public class DateFormatter {

    private DateFormatter() {
    }

    /** A playlist length: "1 h 05 min" from an hour on, else "4 min". */
    public static String format(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s / 60) % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d h %02d min", h, m);
        }
        return String.format(Locale.US, "%d min", Math.max(m, s > 0 ? 1 : 0));
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        return format.TimeFormat.format(seconds);
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    public static String formatDuration(String seconds) {
        return format.TimeFormat.format(seconds);
    }

    /** An ISO date ("2019-04-12" or "2019-04-12T10:00:00Z") in the phone's medium date style; the text itself when it isn't one. */
    public static String formatDate(String isoDate, Resources resources) {
        if (isoDate == null || isoDate.length() < 10) {
            return isoDate == null ? "" : isoDate;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(isoDate.substring(0, 10));
            Locale locale = resources != null ? resources.getConfiguration().getLocales().get(0) : Locale.getDefault();
            return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(d);
        } catch (ParseException | RuntimeException e) {
            return isoDate;
        }
    }
}
