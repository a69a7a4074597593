/*
 * Starts two speakers and opens the settings menu for the second, so the check that the menu's
 * device uuid is Loft's shows the row-to-speaker mapping. The menu item types are collected and
 * tested for three names. Then the rename row is opened and expected to be a RenameActivity. The
 * try-with-resources closes the screen, and finally stops both speakers even when an assertion
 * fails.
 */
package com.galsaza.view.dlg.dlg_options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.MainScreen;
import com.zentalia.setup.RenameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * A speaker row's settings button on the Devices tab opens that speaker's settings menu,
 * which lists its settings; a row of the menu opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Test
    public void theRowsSettingsButtonOpensTheSpeakersMenu() throws Exception {
        StandInSpeaker den = new StandInSpeaker("Den").start();
        StandInSpeaker loft = new StandInSpeaker("Loft").start();
        try (MainScreen screen = MainScreen.open(den, loft)) {
            DlgDevSettingOptions_2 menu = screen.deviceSettings(loft);
            assertTrue(menu.options.isShowing());
            assertEquals(loft.state.uuid, menu.device.uuid);
            List<String> shown = new ArrayList<>();
            for (DlgPopupOptionsItemBase item : menu.options.getAdapter().getItems()) {
                shown.add(item.type);
            }
            // The message prints every item type shown, so a missing one is visible on failure.
            assertTrue(shown.toString(), shown.contains("rename") && shown.contains("speaker_info") && shown.contains("device_reboot"));
            assertTrue(screen.settingsRow(menu, "rename") instanceof RenameActivity);
        } finally {
            den.stop();
            loft.stop();
        }
    }
}
