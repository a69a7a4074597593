package com.galsaza.view.pagesmsccenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceService;
import com.galsaza.service.LoopbackSpeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerState;

/**
 * Job 20: the play controls act on the current speaker through the provider the play view takes
 * from the application: play, pause, next, seek, volume and the repeat/shuffle mode reach the
 * stand-in speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class Job20PlayControlTest {

    @Test
    public void controlsReachTheSpeaker() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Kitchen")) {
            SpeakerState st = s.speaker.state;
            st.queue.add(new SpeakerState.Track("One", "A", "B", "http://h/1.mp3", 200000));
            st.queue.add(new SpeakerState.Track("Two", "A", "B", "http://h/2.mp3", 200000));
            st.setPlayStatus("pause");
            DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();

            ds.play();
            LoopbackSpeaker.await("playing", () -> "play".equals(st.playStatus));
            ds.next();
            LoopbackSpeaker.await("second track", () -> st.queueIndex == 1);
            ds.seek(90);
            LoopbackSpeaker.await("seeked", () -> st.position() >= 90000 && st.position() < 95000);
            ds.setVolume(55);
            LoopbackSpeaker.await("volume", () -> st.volume == 55);
            ds.setPlayMode(3);
            LoopbackSpeaker.await("shuffle", () -> st.loopMode == 3);
            ds.pause();
            LoopbackSpeaker.await("paused", () -> "pause".equals(st.playStatus));
            assertEquals("Two", st.currentTrack().title);
            assertTrue(s.item.devInfoExt.getDlnaCurrentVolume() == 55);
        }
    }
}
