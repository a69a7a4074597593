package com.galsaza.utils;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.media.VolumeProviderCompat;

import java.util.concurrent.TimeUnit;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.view.pagesmsccontent.VolumeKeyController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * The phone's volume keys move the speaker's volume, on the main screen and with the app
 * in the background (the keys then reach the app's remote-volume session).
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeKeysTest {

    @Test
    public void volumeKeysMoveTheSpeakersVolumeInForegroundAndBackground() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Study").start();
        SpeakerState st = speaker.state;
        st.volume = 22;
        SpeakerQueue.load(st, 0);
        st.setPlayStatus("play");
        try (MainScreen screen = MainScreen.open(speaker)) {
            assertTrue(SpeakerQueue.until(() -> WAApplication.sInstance.currentDevice.devInfoExt.getDlnaCurrentVolume() == 22));
            screen.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            screen.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            assertTrue("louder", SpeakerQueue.until(() -> st.volume == 23));
            screen.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            screen.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertTrue("quieter", SpeakerQueue.until(() -> st.volume == 22));

            screen.home();
            assertTrue(SpeakerQueue.until(() -> !com.blankj.utilcode.util.AppUtils.isAppForeground()));
            ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS); // the volume ring of the keys above has hidden
            java.lang.reflect.Field f = VolumeKeyController.class.getDeclaredField("mVolumeCallback");
            f.setAccessible(true);
            VolumeProviderCompat session = (VolumeProviderCompat) f.get(WAApplication.sInstance.playbackController);
            session.onAdjustVolume(1); // what the system calls for a volume key while the app's session is active
            assertTrue("louder in the background", SpeakerQueue.until(() -> st.volume > 22));
        } finally {
            speaker.stop();
        }
    }
}
