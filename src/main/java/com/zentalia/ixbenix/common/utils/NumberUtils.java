package com.zentalia.ixbenix.common.utils;

/** Numbers read from the text the media servers send. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * The year a date starts with ("1999", "1999-05-01", "1999-05-01T00:00:00"); 0 when the text
     * does not start with four digits.
     */
    public static int parseYear(String date) {
        if (date == null) {
            return 0;
        }
        String text = date.trim();
        if (text.length() < 4) {
            return 0;
        }
        for (int i = 0; i < 4; i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return 0;
            }
        }
        return Integer.parseInt(text.substring(0, 4));
    }
}
