/*
 * Holds an alarm's hour and minute as strings, plus an enabled flag. It works out the next time
 * the alarm fires relative to a device clock string, moving the alarm one day ahead if it would
 * fall earlier than that clock.
 */
package settings;

import android.content.Context;

import alarm.AlarmStartCalculator;

import com.zentalia.ixbenix.common.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmSchedule {
    private String hour = "01";
    private String minute = "00";
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    //下一次触发时间
    public String nextTriggerTime(Context mContext, String localTime) {
        // Hour and minute must be numeric strings; a non-number throws NumberFormatException here,
        // outside the try.
        int hour = Integer.valueOf(getHour());
        int min = Integer.valueOf(getMinute());
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);
            // localTime must match "yyyy:MM:dd HH:mm:ss". A parse failure skips to the
            // AlarmStartCalculator fallback below.
            Date devtime = format.parse(localTime);
            Calendar devcal = Calendar.getInstance();
            devcal.setTime(devtime);
            System.out.println(devcal);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);
            // A second copy of the device time, given the alarm's hour and minute with zero
            // seconds and converted by CalendarUtils.convert before the comparison.
            Date date1 = format2.parse(localTime);
            date1.setHours(hour);
            date1.setMinutes(min);
            date1.setSeconds(0);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);
            Calendar cal = CalendarUtils.convert(c);
            System.out.println(cal);


            //对比闹钟时间和设置闹钟几日后的时间
            if (cal.get(Calendar.DATE) < devcal.get(Calendar.DATE)) {
                //闹钟设置几日后的时间在闹钟时间之前,加一天时间
                cal.add(Calendar.DATE, 1);
            } else if (cal.get(Calendar.DATE) == devcal.get(Calendar.DATE)) {
                // Example: device at 08:30 and alarm at 07:15 on the same day gives hour 7 < 8, so
                // the alarm moves to the next day; an alarm at 09:00 stays today.
                if (cal.get(Calendar.HOUR_OF_DAY) < devcal.get(Calendar.HOUR_OF_DAY)) {
                    //闹钟小时数在闹钟设置几日后的小时数之前，加一天时间
                    cal.add(Calendar.DATE, 1);
                } else if (cal.get(Calendar.HOUR_OF_DAY) == devcal.get(Calendar.HOUR_OF_DAY)) {
                    // Equal hour and minute are not bumped, so an alarm set to the current minute
                    // stays today.
                    if (cal.get(Calendar.MINUTE) < devcal.get(Calendar.MINUTE)) {
                        //闹钟时间的分钟数在闹钟设置几日后的小时数的分钟之前，加一天时间
                        cal.add(Calendar.DATE, 1);
                    }
                }
            }
            return CalendarUtils.format(cal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException.
        Calendar startdate = new AlarmStartCalculator().computeStartDate(isEnabled(),Integer.parseInt(getHour()), Integer.parseInt(getMinute()), localTime, mContext);
        return CalendarUtils.format(CalendarUtils.convert(startdate));
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
