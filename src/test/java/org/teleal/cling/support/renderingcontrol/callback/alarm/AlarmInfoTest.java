/*
 * Checks AlarmInfo's UTC-to-local conversion under fixed default time zones, including day and
 * year changes and rejected input. It then serialises an alarm with toString and checks that
 * AlarmInfoParser.parse gives the same fields back, and that deepCopy gives a copy independent of
 * the original. Finally it checks which items AlarmInfoParser.parseList drops from a list.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** The alarm model as the speaker's alarm XML carries it, and the alarm time's conversion. */
public class AlarmInfoTest {

    @Test
    public void utcTimeShownInThePhonesZone() {
        // The default time zone is process-wide, so it is saved here and restored in finally for
        // later tests.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
            // 22:30 UTC is 07:30 of the next day nine hours east
            assertEquals("2024-05-02 07:30:00", AlarmInfo.utc2Local("2024-05-01 22:30:00"));
            AlarmInfo a = new AlarmInfo();
            a.setUTCTime("2024-12-31 20:00:00");
            // Adding nine hours to 20:00 on the year's last day gives 05:00 on the first day of
            // the next year.
            assertEquals("2025-01-01 05:00:00", a.getLocalTime());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
            // Five hours west, midnight UTC on 1 May becomes 19:00 on 30 April.
            assertEquals("2024-04-30 19:00:00", AlarmInfo.utc2Local("2024-05-01 00:00:00"));
            // what is not such a time gives no local time (the list then shows no time)
            assertNull(AlarmInfo.utc2Local("07:30"));
            // Month 13 gives null, so out-of-range fields are refused instead of rolled over into
            // the next year.
            assertNull(AlarmInfo.utc2Local("2024-13-01 07:30:00"));
            assertNull(AlarmInfo.utc2Local(null));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void alarmXmlReadsBackAsSent() {
        AlarmInfo a = new AlarmInfo();
        a.setName("clock_3");
        // The context holds '<', '>', '&' and quotes, so toString must escape them for the parse
        // to return the text unchanged.
        a.setContext("clock_3_Rock <live> & \"loud\"");
        a.setMethod(AlarmInfo.AlarmMethod.Auxin);
        a.setDeviceSource("line-in");
        a.setTrigger(AlarmInfo.AlarmTrigger.Once);
        a.setEnable(AlarmInfo.AlarmEnable.Disable);
        a.setDaysSpecial("0:0:0:0:0:1:1");
        a.setVolume(80);
        a.setPlayTime("0");
        a.setUTCTime("2024-05-01 06:00:00");

        AlarmInfo back = AlarmInfoParser.parse(a.toString());
        assertEquals("clock_3", back.getName());
        assertEquals("clock_3_Rock <live> & \"loud\"", back.getContext());
        // the line-in alarm goes to the speaker as a mode change and comes back as Auxin
        assertEquals(AlarmInfo.AlarmMethod.Auxin, back.getMethod());
        assertEquals(AlarmInfo.AlarmTrigger.Once, back.getTrigger());
        assertEquals(AlarmInfo.AlarmEnable.Disable, back.getEnable());
        assertEquals("0:0:0:0:0:1:1", back.getDaysSpecial());
        // setVolume took the int 80, while getVolume returns the text "80".
        assertEquals("80", back.getVolume());
        assertEquals("0", back.getPlayTime());
        assertEquals("2024-05-01 06:00:00", back.getUTCTime());

        // an edited copy leaves the alarm in the list as it was
        AlarmInfo copy = back.deepCopy();
        // Only the copy is changed; the asserts below show that the original's enable state and
        // days stay as parsed, while the copy keeps the method.
        copy.setEnable(AlarmInfo.AlarmEnable.Enable);
        copy.setDaysSpecial("1:1:1:1:1:1:1");
        assertEquals(AlarmInfo.AlarmEnable.Disable, back.getEnable());
        assertEquals("0:0:0:0:0:1:1", back.getDaysSpecial());
        assertEquals(AlarmInfo.AlarmMethod.Auxin, copy.getMethod());
    }

    @Test
    public void alarmListLeavesOutTheSleepTimerAndUnreadableAlarms() {
        AlarmInfo morning = new AlarmInfo();
        morning.setName("clock_1");
        morning.setVolume(30);
        AlarmInfo sleep = new AlarmInfo();
        sleep.setName("定时关闭_queue_clock");
        sleep.setVolume(10);
        // The Volume text "loud" is not a number, so this item cannot be read and is left out.
        String broken = "<Alarm><Name>clock_2</Name><Volume>loud</Volume></Alarm>";
        String list = "<AlarmList><Item1>" + morning + "</Item1><Item2>" + sleep + "</Item2><Item3>" + broken + "</Item3></AlarmList>";

        List<AlarmInfo> alarms = AlarmInfoParser.parseList(list);
        // Only clock_1 remains: the item named 定时关闭_queue_clock and the unreadable item are both
        // dropped.
        assertEquals(1, alarms.size());
        assertEquals("clock_1", alarms.get(0).getName());
        // A list with no items gives an empty list, not null.
        assertEquals(0, AlarmInfoParser.parseList("<AlarmList></AlarmList>").size());
    }
}
