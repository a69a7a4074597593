package com.zentalia.ixbenix.common.utils;

import java.util.TimeZone;

/** The phone's time zone as the speaker's time zone commands take it: hours east of UTC. */
public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    /** The current offset from UTC in hours, daylight saving included when it applies now. */
    public static float getPhoneTimezone() {
        return getTimezoneOffset(true);
    }

    /**
     * The offset from UTC in hours; with withDaylight false the standard offset, without the
     * daylight saving that may apply now.
     */
    public static float getTimezoneOffset(boolean withDaylight) {
        TimeZone zone = TimeZone.getDefault();
        int millis = withDaylight ? zone.getOffset(System.currentTimeMillis()) : zone.getRawOffset();
        return millis / 3600000f;
    }

    /** The daylight saving in milliseconds that applies now, 0 outside daylight saving. */
    public static int getDstOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) - zone.getRawOffset();
    }
}
