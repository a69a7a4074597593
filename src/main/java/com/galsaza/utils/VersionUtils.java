package com.galsaza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Firmware release dates ("20201028", as the speaker's status gives them) and date texts. */
public class VersionUtils {

    private VersionUtils() {
    }

    /** The release date's leading 8 digits as a number, -1 when there are none. */
    static long releaseNumber(String release) {
        if (release == null) {
            return -1;
        }
        String digits = release.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return -1;
        }
        return Long.parseLong(digits.substring(0, 8));
    }

    /** The firmware was released on the given date or later. */
    public static boolean checkRelease(String release, String date) {
        long r = releaseNumber(release);
        long d = releaseNumber(date);
        return r >= 0 && d >= 0 && r >= d;
    }

    public static boolean checkVersion(String release, String date) {
        return checkRelease(release, date);
    }

    /** The firmware was released after the given date. */
    public static boolean isReleaseAfter(String release, String date) {
        long r = releaseNumber(release);
        long d = releaseNumber(date);
        return r >= 0 && d >= 0 && r > d;
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date == null ? new Date() : date);
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }
}
