/*
 * Drives the app's alarm settings page against a speaker whose alarms are kept in a map from alarm
 * name to alarm XML. Helpers step the main looper in small slices with real sleeps, turn picker
 * wheels with synthetic drags, and fill in the add or edit form through its views. One test adds
 * two alarms, edits the first, deletes the second and reopens the page. The other adds a 12:30
 * alarm and switches it off from the list.
 */
package com.galsaza.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

import settings.DeviceSetting;
import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/**
 * From the settings menu's alarm row, two alarms are added with their own times and days,
 * the first edited and the second deleted; the speaker keeps what the user set.
 */
@RunWith(RobolectricTestRunner.class)
public class Job70SpeakerAlarmsTest {

    /**
     * Each tenth advances the main looper by 100 ms and sleeps 30 ms of real time so work on other
     * threads can post back; idle(40) is four seconds of looper time.
     */
    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /**
     * The fragment shown in the page's container at the moment; it changes as the list, setting
     * and sound pages replace each other.
     */
    static Fragment top(AlarmSettingMainActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** Drags a wheel up until it shows the label, then lets go. */
    static void turn(View page, int wheel, String label) throws InterruptedException {
        PickerScrollView picker = page.findViewById(wheel);
        long t = SystemClock.uptimeMillis();
        float y = 1000;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves the finger up 4 px per event, for at most 5000 moves or 20000 px, checking the
        // selected item after each; a label the wheel never shows just ends the loop, and the test
        // goes on with whatever is selected.
        for (int i = 0; i < 5000 && !label.equals(picker.getSelectedItem().getShowContent()); i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y -= 4, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        idle(3);
    }

    /** The alarm page's "+" (or a row), then the time, the days a new alarm repeats on besides all, the line-in sound and Done. */
    static void setAlarm(AlarmSettingMainActivity page, int row, String hour, String minute, boolean am, int... dayOff) throws Exception {
        Thread.sleep(1100); // taps within a second of the last one are dropped
        // A negative row means a new alarm through the page's plus button; otherwise the row at
        // that index opens for editing.
        if (row < 0) {
            top(page).getView().findViewById(R.id.vmore).performClick();
        } else {
            ((ListView) top(page).getView().findViewById(R.id.listview_all_alarm)).performItemClick(null, row, row);
        }
        idle(5);
        View setting = top(page).getView();
        // A null hour leaves the hour wheel untouched, as in the edit below.
        if (hour != null) {
            turn(setting, R.id.pickerscrlllview1, hour);
        }
        turn(setting, R.id.pickerscrlllview2, minute);
        // Only AM is ever chosen; when the wheel is left alone the assertions expect PM, so 9:10
        // is stored as 21:10 and 12:30 as noon.
        if (am) {
            turn(setting, R.id.pickerscrlllview, "AM");
        }
        // Repeat, days and sound are set only for new alarms; an edit keeps what the alarm already
        // has.
        if (row < 0) {
            setting.findViewById(R.id.onOff).performClick(); // repeat
            // Switching repeat on selects every day, and each listed day is then tapped off.
            for (int day : dayOff) {
                setting.findViewById(day).performClick();
            }
            setting.findViewById(R.id.relative_music).performClick();
            idle(3);
            ListView sounds = top(page).getView().findViewById(R.id.frg_ttmusic_listview);
            for (int i = 0; i < sounds.getAdapter().getCount(); i++) {
                if ("Aux in".equals(((DeviceSetting) sounds.getAdapter().getItem(i)).getSubtitle())) {
                    sounds.performItemClick(null, i, i);
                }
            }
            idle(3);
        }
        // On the setting page the same vmore id acts as Done; four seconds of idling lets the save
        // reach the speaker.
        setting.findViewById(R.id.vmore).performClick();
        idle(40);
    }

    @Test
    public void twoAlarmsAddedOneEditedTheOtherDeleted() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Nursery").start();
        Map<String, String> onSpeaker = P05Commands.of(speaker.state).alarms;
        try (MainScreen screen = MainScreen.open(speaker)) {
            AlarmSettingMainActivity page = (AlarmSettingMainActivity) screen.settingsRow(screen.deviceSettings(speaker), "alarm_clock");
            // 6:45 AM with days one and seven tapped off is stored as 06:45 with flags
            // 0:1:1:1:1:1:0.
            setAlarm(page, -1, "6", "45", true, R.id.rb_one, R.id.rb_seven);
            // 9:10 without AM gives 21:10; tapping off days two to six leaves only the first and
            // last flags set.
            setAlarm(page, -1, "9", "10", false, R.id.rb_two, R.id.rb_thr, R.id.rb_four, R.id.rb_fiv, R.id.rb_six);
            assertEquals(onSpeaker.toString(), 2, onSpeaker.size());
            assertEquals("06:45 0:1:1:1:1:1:0", timeAndDays(onSpeaker.get("clock_1")));
            assertEquals("21:10 1:0:0:0:0:0:1", timeAndDays(onSpeaker.get("clock_2")));

            FragAlarmLists list = (FragAlarmLists) top(page);
            // Edits clock_1 by its list position and changes only the minute; the hour and AM
            // stay, so 06:45 becomes 06:50 with the same days.
            setAlarm(page, list.adapter.getAlarms().indexOf(alarm(list, "clock_1")), null, "50", false);
            assertEquals("06:50 0:1:1:1:1:1:0", timeAndDays(onSpeaker.get("clock_1")));

            Thread.sleep(1100);
            list = (FragAlarmLists) top(page);
            int second = list.adapter.getAlarms().indexOf(alarm(list, "clock_2"));
            ((ListView) list.getView().findViewById(R.id.listview_all_alarm)).performItemClick(null, second, second);
            idle(5);
            top(page).getView().findViewById(R.id.rl_del).performClick();
            idle(20);
            assertEquals("[clock_1]", onSpeaker.keySet().toString());

            // the alarm page, opened again, lists what the speaker has
            AlarmSettingMainActivity again = (AlarmSettingMainActivity) screen.settingsRow(screen.deviceSettings(speaker), "alarm_clock");
            // Reads the list of the newly opened page; until waits for it to be filled from the
            // speaker.
            FragAlarmLists shown = (FragAlarmLists) top(again);
            assertTrue(StandInDiscovery.until(() -> shown.adapter.getCount() == 1));
            assertEquals("clock_1", ((AlarmInfo) shown.adapter.getAlarms().get(0)).getName());
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void noonAlarmKeepsItsTimeWhenSwitchedOff() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Study").start();
        Map<String, String> onSpeaker = P05Commands.of(speaker.state).alarms;
        try (MainScreen screen = MainScreen.open(speaker)) {
            AlarmSettingMainActivity page = (AlarmSettingMainActivity) screen.settingsRow(screen.deviceSettings(speaker), "alarm_clock");
            setAlarm(page, -1, "12", "30", false);
            assertEquals("12:30", timeAndDays(onSpeaker.get("clock_1")).substring(0, 5));

            // the row's switch, tapped in the 12-hour list
            ListView rows = top(page).getView().findViewById(R.id.listview_all_alarm);
            // A ListView has child views only after measure and layout, so it is given a 720 by
            // 2000 frame before getChildAt(0) is used.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 2000);
            rows.getChildAt(0).findViewById(R.id.valarm_enable).performClick();
            idle(40);
            // Switching off shows as Enable 0 in the XML, and the time must still read 12:30.
            assertTrue(onSpeaker.get("clock_1"), onSpeaker.get("clock_1").contains("<Enable>0</Enable>"));
            assertEquals("12:30", timeAndDays(onSpeaker.get("clock_1")).substring(0, 5));
        } finally {
            speaker.stop();
        }
    }

    /** The alarm's time on the phone's clock and its days, from the speaker's alarm XML. */
    static String timeAndDays(String xml) {
        // Pulls out the Time element, converts it from UTC to the phone's zone and keeps
        // characters 11 to 15, the HH:mm that the assertions compare; the DaysSpecial flags follow
        // after a space.
        String utc = xml.replaceAll(".*<Time>(.*)</Time>.*", "$1");
        return AlarmInfo.utc2Local(utc).substring(11, 16) + " " + xml.replaceAll(".*<DaysSpecial>(.*)</DaysSpecial>.*", "$1");
    }

    static AlarmInfo alarm(FragAlarmLists list, String name) {
        for (Object a : list.adapter.getAlarms()) {
            if (name.equals(((AlarmInfo) a).getName())) {
                return (AlarmInfo) a;
            }
        }
        throw new AssertionError("no alarm " + name);
    }
}
