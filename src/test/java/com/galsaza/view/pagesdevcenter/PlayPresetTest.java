/*
 * Checks the preset page against a LoopbackSpeaker whose key list is filled in before the page
 * opens. Once the list has loaded, the page's private adapter is read, and its first row is bound,
 * checked and tapped. The speaker's own state then shows whether the tapped key's stream is
 * playing.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The preset page lists the speaker's keys from Key1 on, and tapping a row makes the
 * speaker play the key that row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPresetTest {

    @Test
    public void firstRowShowsAndPlaysKey1() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Lounge")) {
            // The list holds two keys, so row 0 must show Key1's name, and tapping it must start
            // Key1's Url and not Key2's.
            s.speaker.state.extra.put("keyMapping", "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>20</MaxNumber>"
                    + "<Key1><Name>Jazz FM</Name><PicUrl></PicUrl><Source>TuneIn</Source><Url>http://127.0.0.1/jazz.mp3</Url></Key1>"
                    + "<Key2><Name>News</Name><PicUrl></PicUrl><Source>TuneIn</Source><Url>http://127.0.0.1/news.mp3</Url></Key2></KeyList>");
            // Set before the activity is built so the page opens for this speaker; the finally
            // block clears it so later tests don't inherit it.
            WAApplication.sInstance.selectedDevice = s.item;
            WAApplication.sInstance.getServiceProvider(s.item);
            try {
                DeviceMuzo2PresetContentActivity page = Robolectric.buildActivity(DeviceMuzo2PresetContentActivity.class).setup().get();
                // The adapter is a private field, so it is read by reflection; if the field is
                // renamed, getDeclaredField throws NoSuchFieldException.
                Field f = DeviceMuzo2PresetContentActivity.class.getDeclaredField("presetAdapter");
                f.setAccessible(true);
                PresetAdapter keys = (PresetAdapter) f.get(page);
                // The key list arrives after setup, so rows are only bound once the adapter counts
                // at least one.
                LoopbackSpeaker.await("keys listed", () -> keys.getPresetCount() > 0);

                // The row is created and bound by hand at position 0, so the check covers the
                // adapter's binding without relying on the list's layout.
                RecyclerView.ViewHolder row = keys.onCreateViewHolder(new FrameLayout(page), keys.getItemViewType(0));
                keys.onBindViewHolder(row, 0);
                assertEquals("Jazz FM", ((TextView) row.itemView.findViewById(R.id.vpreset_title)).getText().toString());
                row.itemView.performClick();
                // Play status only turns to "play" once the tap's request reaches the speaker, so
                // it is awaited before the URI is compared.
                LoopbackSpeaker.await("preset playing", () -> "play".equals(s.speaker.state.playStatus));
                assertEquals("http://127.0.0.1/jazz.mp3", s.speaker.state.currentUri);
            } finally {
                WAApplication.sInstance.selectedDevice = null;
            }
        }
    }
}
