package com.galsaza.view.pagesdevconfig.alexa_alarm.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One alarm the voice assistant set on the speaker: its time as the speaker reports it (UTC,
 * "yyyy-MM-dd'T'HH:mm:ss" with an optional ".SSS" and "Z"), the same time on the phone's clock, and
 * the music source it plays.
 */
public class AlarmStatusInfoItem {
    private String time = "";
    private String source = "";

    public AlarmStatusInfoItem() {
    }

    public AlarmStatusInfoItem(String time, String source) {
        setTime(time);
        setSource(source);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    /** The time in the phone's time zone ("yyyy-MM-dd HH:mm"), or "" when it can't be read. */
    public String getLocalTime() {
        String text = time.trim();
        if (text.isEmpty()) {
            return "";
        }
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1);
        }
        int dot = text.indexOf('.');
        if (dot > 0) {
            text = text.substring(0, dot);
        }
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            utc.setLenient(false);
            Date date = utc.parse(text);
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return local.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
