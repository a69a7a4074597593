package alarm;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The next start of an alarm on the phone's clock when the speaker's clock can't be read. */
public class AlarmStartCalculatorTest {

    @Test
    public void startsTodayOrTomorrow() {
        Calendar now = new GregorianCalendar(2024, Calendar.MAY, 31, 8, 15, 40);
        AlarmStartCalculator calc = new AlarmStartCalculator();

        Calendar later = calc.computeStartDate(true, 9, 0, now);
        assertEquals(31, later.get(Calendar.DATE));
        assertEquals(9, later.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, later.get(Calendar.SECOND));

        // 08:15 has passed (now is 08:15:40): tomorrow, across the month end
        Calendar passed = calc.computeStartDate(true, 8, 15, now);
        assertEquals(Calendar.JUNE, passed.get(Calendar.MONTH));
        assertEquals(1, passed.get(Calendar.DATE));

        // a 12-hour pick with PM
        Calendar pm = calc.computeStartDate(false, 7, 30, now);
        assertEquals(19, pm.get(Calendar.HOUR_OF_DAY));
        assertEquals(31, pm.get(Calendar.DATE));
    }
}
