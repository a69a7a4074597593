/*
 * Checks that saving a radio station to a preset writes it into the speaker's key mapping. The
 * test builds a bare activity, fills a PresetModeItem by hand and hands it to PubPresetFuc, which
 * opens the preset popup. It then taps the first key and polls the loopback speaker's state.
 */
package com.galsaza.view.pagesmsccontent.preset;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.PresetModeItem;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Saving a radio station to a preset. The preset popup lists the speaker's keys; tapping
 * the first (empty) key stores the station under key 1 of the speaker's key mapping.
 */
@RunWith(RobolectricTestRunner.class)
public class SavePresetTest {

    @Test
    public void stationGoesToTheTappedKey() throws Exception {
        // try-with-resources closes the loopback speaker even when a wait or assertion fails.
        try (LoopbackSpeaker s = new LoopbackSpeaker("Hall")) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PubPresetFuc presets = new PubPresetFuc();
            presets.setPlayView(true);

            PresetModeItem station = new PresetModeItem();
            station.activity = activity;
            station.parent = activity.getWindow().getDecorView();
            station.title = "Jazz FM";
            station.queueName = "Jazz FM";
            station.sourceType = "newTuneIn";
            station.stationId = "s1234";
            station.Url = "http://127.0.0.1/jazz.mp3";
            station.isRadio = true;
            presets.doPresetRadios(station);
            // The popup can show before its key list is filled, so the wait also requires at least
            // one row before position 0 is tapped.
            LoopbackSpeaker.await("preset popup shown",
                    () -> presets.presetDialog.isShowing() && ((ListView) presets.presetDialog.getContentView().findViewById(R.id.vlist)).getCount() > 0);

            ListView keys = presets.presetDialog.getContentView().findViewById(R.id.vlist);
            keys.performItemClick(null, 0, 0);
            // getOrDefault with an empty string treats a speaker that has no key mapping yet as
            // not stored, so polling continues instead of throwing.
            LoopbackSpeaker.await("key 1 stored", () -> s.speaker.state.extra.getOrDefault("keyMapping", "").contains("Jazz FM"));
            String mapping = s.speaker.state.extra.get("keyMapping");
            // The mapping itself is the failure message, so a wrong key or URL shows what was
            // actually written.
            assertTrue(mapping, mapping.contains("<Key1>") && mapping.contains("jazz.mp3"));
        }
    }
}
