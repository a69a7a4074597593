package com.galsaza.model;

import java.util.Locale;

/** Play times as the play views show them: seconds to "mm:ss" (or "h:mm:ss") and back. */
public final class DlnaPlayerStatus {
    private DlnaPlayerStatus() {
    }

    /** The position, e.g. 130 gives "02:10" and 3725 gives "1:02:05"; negative counts as 0. */
    public static String getTimeTick(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    public static String getTimeTotal(long seconds) {
        return getTimeTick(seconds);
    }

    /** Seconds of "h:mm:ss", "mm:ss" or "ss" (a fraction is dropped); 0 when it does not parse. */
    public static long fromTimeString(String time) {
        if (time == null) {
            return 0;
        }
        String t = time.trim();
        int dot = t.indexOf('.');
        if (dot >= 0) {
            t = t.substring(0, dot);
        }
        if (t.isEmpty()) {
            return 0;
        }
        long total = 0;
        try {
            for (String part : t.split(":")) {
                total = total * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }
}
