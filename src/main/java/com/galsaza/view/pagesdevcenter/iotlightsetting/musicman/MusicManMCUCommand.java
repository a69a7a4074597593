/*
 * Shortens a time range written as start+end from hours:minutes:seconds to hours:minutes. It also
 * holds a parsed device response (command type, on/off state and time range) whose getTime returns
 * that shortened range.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.musicman;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MusicManMCUCommand {

    private static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private static SimpleDateFormat timeRangeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    static String toShortTimeRange(String originRange) {
        return shortenTimeRange(originRange);
    }

    private static String shortenTimeRange(String originRange) {
        // The input must contain a '+' between two times, otherwise reading ranges[1] throws. Each
        // half is parsed from its start and any trailing characters are ignored, e.g.
        // "08:30:00+17:45:10" becomes "08:30+17:45".
        String[] ranges = originRange.split("\\+");

        return timeRangeFormat.format(shortTimeFormat.parse(ranges[0], new ParsePosition(0))) + "+" +
                timeRangeFormat.format(shortTimeFormat.parse(ranges[1], new ParsePosition(0)));
    }

    static class MusicManMCUResponse {
        final static int TYPE_LIGHT_STATUS = 0;
        final static int TYPE_TIME_MODE = 1;
        final static int TYPE_MOTION_DETECT_STATUS = 2;

        // The type of response
        private int commandType = -1;

        // Indicate if the light is turn on or off
        private boolean isON;
        //Indicate the time for the time mode
        private String time;

        int getCommandType() {
            return this.commandType;
        }

        /**
         * Shortens on each call, so setTime must first have been given a start+end range; a null
         * time makes split throw.
         */
        public String getTime() {
            return toShortTimeRange(time);
        }

        boolean isON() {
            return this.isON;
        }

        void setCommandType(int commandType) {
            this.commandType = commandType;
        }

        void setON(boolean ON) {
            this.isON = ON;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
