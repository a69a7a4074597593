package com.galsaza.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 27: the phone's volume keys move the current speaker's volume (a single speaker gets the
 * volume ring's new value).
 */
@RunWith(RobolectricTestRunner.class)
public class Job27VolumeKeysTest {

    @Test
    public void volumeKeysMoveTheSpeakersVolume() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Study")) {
            s.speaker.state.volume = 30;
            s.item.devInfoExt.setDlnaCurrentVolumeByLocal(30);
            WAApplication.sInstance.getServiceProvider(s.item);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            VolumeController keys = VolumeController.getInstance(activity);

            keys.onKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            LoopbackSpeaker.await("louder", () -> s.speaker.state.volume > 30);
            int up = s.speaker.state.volume;
            keys.onKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            LoopbackSpeaker.await("quieter", () -> s.speaker.state.volume < up);
        }
    }
}
