/*
 * Parses a "start~end" string into start and end Dates and renders them for display. The base
 * class splits the range on the separator and parses each side with a pattern, date-only by
 * default. Getters expose the dates or their millisecond values, with 0 for a side that was not
 * parsed. Two static instances hold fixed per-region ranges that isExpired checks against the
 * clock. The nested DateRange and TimeExpression override toString to format the event date and
 * time text used by the banner.
 */
package com.galsaza.view.activity.model;

import com.zentalia.ixbenix.common.utils.DateUtils;
import com.zentalia.ixbenix.common.utils.RegionUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;

import appcore.CoreUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActivityRange implements Serializable {
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_TIME = "HH:mm:ss";
    private static final String SEPARATOR = "~";
    /**
     * Built during class initialisation, so both fixed ranges are parsed once, when the class
     * first loads.
     */
    private static final ActivityRange JAPAN = new ActivityRange(createOriginRange("2023-10-14", "2023-10-16"));
    private static final ActivityRange OTHERS = new ActivityRange(createOriginRange("2023-10-10", "2023-10-12"));
    private Date mEndDate;
    private Date mStartDate;
    private String mOriginRange;
    /**
     * Pattern handed to DateUtils.parse for both sides; it is date-only unless a subclass passes
     * another, as TimeExpression does with the time pattern.
     */
    private String mDateFormat;

    public ActivityRange(String range) {
        this(range, FORMAT_DATE);
    }

    public ActivityRange(String range, String format) {
        this.mOriginRange = range;
        this.mDateFormat = format;
        initDate();
    }

    private static String createOriginRange(String start, String end) {
        return start + SEPARATOR + end;
    }

    private void initDate() {
        // A null range throws NullPointerException here. With "a~b" the first piece is the start
        // and the last is the end. A string without the separator leaves the end empty, so only
        // the start date is set, and an empty string sets neither date.
        String[] args = mOriginRange.split(SEPARATOR);
        String startString = args[0];
        String endString = args.length >= 2 ? args[args.length - 1] : "";
        if (CoreUtils.isNotEmpty(startString)) {
            this.mStartDate = DateUtils.parse(startString, mDateFormat);
        }
        if (CoreUtils.isNotEmpty(endString)) {
            this.mEndDate = DateUtils.parse(endString, mDateFormat);
        }
    }

    public static boolean isExpired() {
        ActivityRange range = RegionUtils.isJapan() ? JAPAN : OTHERS;
        long mills = range.getEndTimeMills();
        // Expired once the current time reaches the end instant; when the end was not parsed, the
        // millisecond value is 0, so this returns true.
        return System.currentTimeMillis() >= mills;
    }

    public static String toDateExpression(String dateString) {
        return new DateRange(dateString).toString();
    }

    public static String toTimeExpression(String timeString) {
        return new TimeExpression(timeString, FORMAT_TIME).toString();
    }

    public Date getEndDate() {
        return this.mEndDate;
    }

    public long getEndTimeMills() {
        return this.mEndDate == null ? 0 : this.mEndDate.getTime();
    }

    public Date getStartDate() {
        return this.mStartDate;
    }

    public long getStartTimeMills() {
        return this.mStartDate == null ? 0 : this.mStartDate.getTime();
    }

    @Override
    public String toString() {
        return "";
    }

    static class DateRange extends ActivityRange {
        /**
         * Each instance has its own Calendar; both interpret helpers reset its time before reading
         * a field.
         */
        private Calendar mCalendar = Calendar.getInstance();

        public DateRange(String range) {
            super(range);
        }

        protected String interpretDate(Calendar calendar, Date date) {
            if (date != null) {
                calendar.setTime(date);
                return Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
            }
            return "";
        }

        private String interpretMouth(Calendar calendar, Date date) {
            if (date != null) {
                calendar.setTime(date);
                // The month comes from the start date as a long US English name, such as "March",
                // whatever the device locale.
                return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);
            }
            return "";
        }

        @Override
        public String toString() {
            // Produces "<month> <startDay>-<endDay>": start day 3 and end day 5 in March give
            // "March 3-5". Empty parts are skipped, so a missing start with end day 5 yields "-5".
            String startDate = interpretDate(mCalendar, this.getStartDate());
            String endDate = interpretDate(mCalendar, this.getEndDate());
            String mouth = interpretMouth(mCalendar, this.getStartDate());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(mouth);
            if (!StringUtils2.isEmpty(startDate)) {
                stringBuffer.append(" ");
                stringBuffer.append(startDate);
            }
            if (!StringUtils2.isEmpty(endDate)) {
                stringBuffer.append("-");
                stringBuffer.append(endDate);
            }
            return stringBuffer.toString();
        }
    }

    static class TimeExpression extends ActivityRange {
        private Calendar mCalendar = Calendar.getInstance();

        public TimeExpression(String range, String format) {
            super(range, format);
        }

        private String hourString(int hour) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(hour).append(" ");
            // Hours 0 to 11 get AM and the rest PM, while the number stays in 24-hour form: 9
            // gives "9 AM" and 14 gives "14 PM".
            stringBuilder.append(hour >= 0 && hour < 12 ? "AM" : "PM");
            return stringBuilder.toString();
        }

        protected String expressToHour(Date date) {
            if (date != null) {
                mCalendar.setTime(date);
                int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                return hourString(hour);
            }
            return "";
        }

        @Override
        public String toString() {
            // Both sides are joined with " - " even when one is empty, so an unparsed end gives
            // "10 AM - ".
            String left = expressToHour(getStartDate());
            String right = expressToHour(getEndDate());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(left).append(" - ").append(right);
            return stringBuilder.toString();
        }
    }
}
