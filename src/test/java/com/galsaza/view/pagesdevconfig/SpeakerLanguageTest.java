/*
 * Walks the About page's language row from start to finish through MainScreen on a StandInSpeaker
 * that starts on en_us. openLanguageRow opens About from the speaker's settings menu and waits,
 * through StandInDiscovery.until, for the properties to load and for a row of type 9 to appear.
 * The test reads the shown value, picks Chinese in the language dialog and waits for
 * status:language to become zh_cn. It then reopens the page and checks that ZH_CN is shown. The
 * speaker is stopped in a finally block, even when an assert fails.
 */
package com.galsaza.view.pagesdevconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.galsaza.model.DeviceRow;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;

/**
 * The About page's language row picks the speaker's voice-prompt language; the speaker
 * keeps it and the page shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerLanguageTest {

    /** Opens the About page from the speaker's settings menu, once its rows are loaded; the language row's index. */
    static int openLanguageRow(MainScreen screen, StandInSpeaker speaker, AboutDeviceActivity[] page) throws Exception {
        // page is a one-element array so the caller also gets back the opened activity, while the
        // method returns the row index.
        page[0] = (AboutDeviceActivity) screen.settingsRow(screen.deviceSettings(speaker), "speaker_info");
        int[] row = {-1};
        // The lambda stores the found index in row[0] as a side effect. Because of the &&,
        // languageRow runs only once propertiesLoaded is true.
        assertTrue("language row", StandInDiscovery.until(() -> page[0].propertiesLoaded && (row[0] = languageRow(page[0])) >= 0));
        return row[0];
    }

    /**
     * Returns the index of the first row of type 9, or -1 if there is none.
     */
    static int languageRow(AboutDeviceActivity page) {
        for (int r = 0; r < page.adapter.getItems().size(); r++) {
            if (((DeviceRow) page.adapter.getItems().get(r)).type == 9) {
                return r;
            }
        }
        return -1;
    }

    @Test
    public void thePickedLanguageIsTheSpeakersAndShownAgain() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Nursery");
        speaker.state.extra.put("status:language", "en_us");
        speaker.state.extra.put("status:languages", "6"); // English and Chinese prompts
        speaker.start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AboutDeviceActivity[] about = new AboutDeviceActivity[1];
            int row = openLanguageRow(screen, speaker, about);
            // The speaker's en_us appears upper-cased as the row value.
            assertEquals("EN_US", ((DeviceRow) about[0].adapter.getItems().get(row)).value);
            ListView list = about[0].findViewById(R.id.vlist);
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // Runs the main looper once so the dialog opened by the click exists before
            // getLatestDialog fetches it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog languages = ShadowDialog.getLatestDialog();
            languages.findViewById(R.id.lan_group_ch).performClick();
            languages.findViewById(R.id.lan_confirm).performClick();
            assertTrue(StandInDiscovery.until(() -> "zh_cn".equals(speaker.state.extra.get("status:language"))));

            int again = openLanguageRow(screen, speaker, about);
            assertEquals("ZH_CN", ((DeviceRow) about[0].adapter.getItems().get(again)).value);
        } finally {
            speaker.stop();
        }
    }
}
