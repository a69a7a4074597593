package utils;

import java.util.Locale;

/** The release line of a music detail header: the release year and the running time. */
public final class GenreProvider {
    private GenreProvider() {
    }

    /**
     * "2021 · 45 min" (or "2021 · 3:25" when exact): the year is the first four characters of the
     * release date, the duration is in milliseconds. Either part is left out when unknown.
     */
    public static String formatReleaseInfo(String releaseDate, long durationMillis, boolean exact) {
        String year = releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : "";
        String time = "";
        if (durationMillis > 0) {
            long seconds = durationMillis / 1000;
            time = exact ? String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
                    : Math.max(1, Math.round(seconds / 60.0)) + " min";
        }
        if (year.isEmpty()) {
            return time;
        }
        return time.isEmpty() ? year : year + " · " + time;
    }
}
