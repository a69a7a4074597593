/*
 * Starts a StandInSpeaker, makes it the application's selected device, opens the alarm time page
 * under Robolectric and taps its save control. Each test then polls the speaker's clock state
 * until a date arrives. It compares that date with today's date in the same colon-separated
 * pattern. Finally it checks the time's shape or its hour. The speaker is stopped after each test.
 */
package com.galsaza.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/** "Set time" on the clock page sets the speaker's clock to today at the picked time. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerClockTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        // The speaker has to be running before its host and uuid are copied into the device
        // record, because the page's requests go to that host.
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        // The page is built with no intent extras, so the application's selected device is the
        // only place it can learn which speaker to address.
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void savedTimeSetsTheSpeakerClock() throws Exception {
        AlarmSettingTimeActivity page = Robolectric.buildActivity(AlarmSettingTimeActivity.class).setup().get();
        page.findViewById(R.id.vmore).performClick();
        // The loop below rereads clock.date on this same object between rounds, so the object is
        // taken once, after the tap.
        P05Commands.State clock = P05Commands.of(speaker.state);
        // Polls up to 50 rounds of 100 ms, about 5 s, and stops early once a date is present.
        // Idling the main looper each round lets callbacks posted by the page's request run. If no
        // date arrives, the assertEquals below fails on the empty string.
        for (int i = 0; i < 50 && clock.date.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Today's date is formatted with a US locale so that digits and separators do not depend
        // on the machine's locale.
        assertEquals(new SimpleDateFormat("yyyy:MM:dd", Locale.US).format(new Date()), clock.date);
        // The time must be three two-digit fields, for example "07:30:00". On failure the message
        // shows the time actually received.
        assertTrue(clock.time, clock.time.matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void twelvePmStaysToday() throws Exception {
        AlarmSettingTimeActivity page = Robolectric.buildActivity(AlarmSettingTimeActivity.class).setup().get();
        // Turns the hour wheel to "12" and the AM/PM wheel to "PM" before saving.
        Job70SpeakerAlarmsTest.turn(page.getWindow().getDecorView(), R.id.pickerscrlllview1, "12");
        Job70SpeakerAlarmsTest.turn(page.getWindow().getDecorView(), R.id.pickerscrlllview, "PM");
        page.findViewById(R.id.vmore).performClick();
        P05Commands.State clock = P05Commands.of(speaker.state);
        for (int i = 0; i < 50 && clock.date.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(new SimpleDateFormat("yyyy:MM:dd", Locale.US).format(new Date()), clock.date);
        // 12 PM is noon, so the hour must read "12:", as in "12:00:00", and the date must still be
        // today rather than the next day.
        assertTrue(clock.time, clock.time.startsWith("12:"));
    }
}
