/*
 * Opens the alarm page of a speaker whose release value selects the older directory page, starts a
 * new alarm and chooses TuneIn as its sound. It then walks the directory served by a local radio
 * server down to a station. Once the pick page finishes, the station's name must show on the
 * setting page. Saving must store an alarm that plays a queue named after the station, with the
 * station's stream URL in that queue. The finally block undoes the static state the test changed.
 */
package com.galsaza.view.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import radio.RadioServer;
import settings.DeviceSetting;
import speaker.StandInSpeaker;
import speaker.commands.P05Commands;
import tuneconfig.TuneInSource;

/** A new alarm's sound chosen from the radio directory (old page); the speaker's alarm plays that station. */
@RunWith(RobolectricTestRunner.class)
public class Job71AlarmSoundTest {

    /** Taps the row of the list whose item reads as the text. */
    static void tap(ListView list, String text) {
        // Clicks the first row whose item, as a string, contains the text, passing the row view
        // built by the adapter; if no row matches, the test fails.
        ListAdapter rows = list.getAdapter();
        for (int p = 0; p < rows.getCount(); p++) {
            if (rows.getItem(p) != null && String.valueOf(rows.getItem(p)).contains(text)) {
                list.performItemClick(rows.getView(p, null, list), p, rows.getItemId(p));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Idles one second of looper time, then takes the inner ListView out of the pull-to-refresh
     * list of the page's current fragment.
     */
    static ListView shown(FragmentActivity page) throws InterruptedException {
        Job70SpeakerAlarmsTest.idle(10);
        return ((PTRListView) page.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vlist)).getRefreshableView();
    }

    @Test
    public void aRadioStationWakesTheSpeaker() throws Exception {
        RadioServer radio = new RadioServer().start();
        // Directory lookups go to the local server for the whole test; finally restores the
        // default base URL.
        TuneInSource.setBaseUrl(radio.opmlBase());
        StandInSpeaker speaker = new StandInSpeaker("Loft");
        speaker.state.extra.put("status:Release", "20190801"); // a speaker release before the new directory page
        speaker.start();
        AlarmSettingMainActivity page = null;
        AlarmMusicSelectActivity directory = null;
        try (MainScreen screen = MainScreen.open(speaker)) {
            page = (AlarmSettingMainActivity) screen.settingsRow(screen.deviceSettings(speaker), "alarm_clock");
            Thread.sleep(1100); // taps within a second of the last one are dropped
            Job70SpeakerAlarmsTest.top(page).getView().findViewById(R.id.vmore).performClick();
            Job70SpeakerAlarmsTest.idle(5);
            Job70SpeakerAlarmsTest.top(page).getView().findViewById(R.id.relative_music).performClick();
            Job70SpeakerAlarmsTest.idle(3);
            ListView sounds = Job70SpeakerAlarmsTest.top(page).getView().findViewById(R.id.frg_ttmusic_listview);
            // Chooses the TuneIn row of the sound list, which opens the directory activity picked
            // up below.
            for (int i = 0; i < sounds.getAdapter().getCount(); i++) {
                if ("TuneIn".equals(((DeviceSetting) sounds.getAdapter().getItem(i)).getSubtitle())) {
                    sounds.performItemClick(null, i, i);
                }
            }
            directory = (AlarmMusicSelectActivity) MainScreen.next(page);
            // Each tap loads the next directory level; shown idles first so the list has arrived.
            tap(shown(directory), "Music");
            tap(shown(directory), "Harbour FM");
            // A final copy is needed because directory is reassigned, and a lambda or method
            // reference can only capture effectively final variables.
            AlarmMusicSelectActivity picked = directory;
            assertTrue(StandInDiscovery.until(picked::isFinishing));
            MainScreen.back(directory, page);
            assertEquals("Harbour FM", ((TextView) Job70SpeakerAlarmsTest.top(page).getView().findViewById(R.id.choos_music_text)).getText().toString());
            // Done, then four seconds of looper time for the save to reach the speaker.
            Job70SpeakerAlarmsTest.top(page).getView().findViewById(R.id.vmore).performClick();
            Job70SpeakerAlarmsTest.idle(40);

            String alarm = P05Commands.of(speaker.state).alarms.get("clock_1");
            // The queue's name joins the alarm name and the station name with underscores.
            assertTrue(alarm, alarm.contains("<Method>PlayQueue</Method><Context>clock_1_Harbour FM</Context>"));
            assertTrue(String.valueOf(speaker.state.queues), speaker.state.queues.get("clock_1_Harbour FM").contains("<URL><![CDATA[http://127.0.0.1:9/opml/s200.mp3]]></URL>"));
        } finally {
            if (directory != null && !directory.isDestroyed()) {
                MainScreen.back(directory, page); // an open pick page keeps the app in alarm-pick mode
            }
            AlarmMusicSelectActivity.alarmMusicActive = false; // as does one that failed to open
            speaker.stop();
            radio.stop();
            TuneInSource.setBaseUrl("http://opml.radiotime.com");
        }
    }
}
