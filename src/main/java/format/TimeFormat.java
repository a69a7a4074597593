package format;

import java.util.Locale;

/** A duration in seconds as "m:ss", or "h:mm:ss" from an hour on; negative counts as 0. */
public class TimeFormat {

    private TimeFormat() {
    }

    public static String format(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s / 60) % 60;
        long sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%d:%02d", m, sec);
    }

    public static String format(int seconds) {
        return format((long) seconds);
    }

    /** Seconds given as text ("245", "245.6"); text that isn't a number counts as 0. */
    public static String format(String seconds) {
        try {
            return format((long) Double.parseDouble(seconds == null ? "0" : seconds.trim()));
        } catch (NumberFormatException e) {
            return format(0L);
        }
    }

    public static String formatDuration(long seconds) {
        return format(seconds);
    }

    public static String formatDuration(int seconds) {
        return format((long) seconds);
    }

    public static String formatDuration(String seconds) {
        return format(seconds);
    }
}
