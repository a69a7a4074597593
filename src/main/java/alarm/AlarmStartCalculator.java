package alarm;

import android.content.Context;

import java.util.Calendar;

/**
 * The next start of an alarm at hour:minute on the phone's clock: today, or tomorrow when that
 * time has passed. Used when the speaker's own clock can't be read. An hour of 1..11 given with
 * am = false is taken as PM (the 12-hour pickers); a 24-hour hour is left as it is.
 */
public class AlarmStartCalculator {

    public Calendar computeStartDate(boolean am, int hour, int minute, String localTime, Context context) {
        return computeStartDate(am, hour, minute, Calendar.getInstance());
    }

    Calendar computeStartDate(boolean am, int hour, int minute, Calendar now) {
        int hour24 = (!am && hour < 12) ? hour + 12 : hour;
        Calendar start = (Calendar) now.clone();
        start.set(Calendar.HOUR_OF_DAY, hour24);
        start.set(Calendar.MINUTE, minute);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (start.before(now)) {
            start.add(Calendar.DATE, 1);
        }
        return start;
    }
}
