package com.galsaza.view.pagesmsccenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import alarm.AlarmContextStore;
import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * Now playing, opened from the mini player, shows the controller of the source the speaker
 * plays: a TuneIn station gets the TuneIn view (station, its line, a play button that reaches the
 * speaker); a queue the full page, which hands over to the vendor's radio view, and that one to
 * the sleep-sounds view; a sleep radio takes the TuneIn view only when its metadata says it comes
 * from TuneIn.
 */
@RunWith(RobolectricTestRunner.class)
public class PerSourceNowPlayingTest {
    private ActivityController<AllPlayControlActivity> controller;

    @Before
    public void setUp() {
        FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
        AlarmContextStore.getInstance().deleteObservers(); // play views an earlier test left open
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void nowPlayingShowsTheViewOfWhatTheSpeakerPlays() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        SpeakerState st = speaker.state;
        play(st, "newTuneIn", "Jazz FM", "<upnp:album>London</upnp:album><song:subtitle>Smooth jazz</song:subtitle>");
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity page = screen.miniPlayer();
            assertTrue("TuneIn view", SpeakerQueue.until(() -> SpeakerQueue.controller(page) instanceof TuneInPlayControlFragment));
            Fragment tuneIn = SpeakerQueue.controller(page);
            TextView station = tuneIn.requireView().findViewById(R.id.vsong_name);
            assertTrue(SpeakerQueue.until(() -> "Jazz FM".contentEquals(station.getText())));
            assertEquals("London / Smooth jazz", ((TextView) tuneIn.requireView().findViewById(R.id.vsinger_name)).getText().toString());
            tuneIn.requireView().findViewById(R.id.vsong_play).performClick();
            assertTrue("paused", SpeakerQueue.until(() -> "pause".equals(st.playStatus)));

            SpeakerQueue.load(st, 0);
            assertTrue("full page", SpeakerQueue.until(() -> SpeakerQueue.controller(page) instanceof NewPlayControlFragment));
            play(st, "Zentalia Radio", "Radio One", "");
            assertTrue("radio view", SpeakerQueue.until(() -> SpeakerQueue.controller(page) instanceof LPRPlayControlFragment));
            play(st, "PelbeNor", "Rain", "");
            assertTrue("sleep-sounds view", SpeakerQueue.until(() -> SpeakerQueue.controller(page) instanceof PelbeNorPlayControlFragment));
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void sleepRadioTakesTheTuneInViewOnlyWhenItComesFromTuneIn() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Nursery")) {
            SpeakerState st = s.speaker.state;
            play(st, "SleepRadio", "Waves", "");
            AllPlayControlActivity page = open();
            LoopbackSpeaker.await("sleep radio reported", () -> "Waves".equals(s.item.devInfoExt.albumInfo.title));
            assertTrue("full page", controller(page) instanceof NewPlayControlFragment);

            play(st, "SleepRadio", "Rain", "<song:originSource>newTuneIn</song:originSource>");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next status poll
            LoopbackSpeaker.await("TuneIn controller", () -> controller(page) instanceof TuneInPlayControlFragment);
        }
    }

    /** The now-playing page, as the mini player opens it. */
    private AllPlayControlActivity open() {
        controller = Robolectric.buildActivity(AllPlayControlActivity.class).setup();
        return controller.get();
    }

    /** The speaker plays a one-track queue of this source, as the app's queue context gives it. */
    private static void play(SpeakerState st, String source, String title, String more) {
        String didl = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                + " xmlns:song=\"www.audio-vendor.example/song/\" xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"><item id=\"1\">"
                + "<song:id>s1</song:id><dc:title>" + title + "</dc:title>" + more + "</item></DIDL-Lite>";
        String url = "http://127.0.0.1/" + title.replace(' ', '_');
        st.queues.put(title, "<PlayList><ListName>" + title + "</ListName><Tracks><Track1><URL>" + url + "</URL><Metadata>"
                + didl.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                + "</Metadata><Source>" + source + "</Source></Track1></Tracks></PlayList>");
        st.queueName = title;
        st.queue.clear();
        st.queue.add(new SpeakerState.Track(title, null, null, url, 0));
        st.playIndex(0);
    }

    private static Fragment controller(AllPlayControlActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
    }
}
