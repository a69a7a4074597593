package com.galsaza.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galsaza.app.WAApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import speaker.SpeakerState;

/**
 * Job 28: the notification's play/pause and next buttons (the actions its buttons broadcast)
 * control the current speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class Job28NotificationControlsTest {

    private static void tap(String action) {
        WAApplication.sInstance.sendBroadcast(new Intent(action).setPackage(WAApplication.sInstance.getPackageName()));
    }

    @Test
    public void notificationButtonsControlTheSpeaker() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Garage")) {
            SpeakerState st = s.speaker.state;
            st.queue.add(new SpeakerState.Track("One", "A", "B", "http://h/1.mp3", 200000));
            st.queue.add(new SpeakerState.Track("Two", "A", "B", "http://h/2.mp3", 200000));
            st.setPlayStatus("pause");
            s.item.devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
            ServiceController<MusicControlService> service = Robolectric.buildService(MusicControlService.class).create();

            tap("action play_pause");
            LoopbackSpeaker.await("playing", () -> "play".equals(st.playStatus));
            tap("action next");
            LoopbackSpeaker.await("next track", () -> st.queueIndex == 1);
            tap("action play_pause");
            LoopbackSpeaker.await("paused", () -> "pause".equals(st.playStatus));
            assertEquals("Two", st.currentTrack().title);
            service.destroy();
        }
    }
}
