package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;
import speaker.commands.P01Commands;

/**
 * The speaker's settings menu lists its beep and indicator light switches (the beep's
 * turns the speaker's prompts on) and the volume-buttons row, whose page shows the speaker's
 * button mapping (volume keys skip tracks) and whose switch maps the keys back to volume on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeButtonsTest {
    private static final String NEXT = "{\"index\":\"VolumeUp\",\"value\":\"next\"}";

    @Test
    public void switchShowsAndChangesTheMapping() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        speaker.state.extra.put("p04:Reload_Button_GET", "{\"version\":\"1.0\",\"buttons\":[" + NEXT + "]}");
        try (ServerSocket mcu = P01Commands.startMcu(speaker); MainScreen screen = MainScreen.open(speaker)) {
            DlgDevSettingOptions_2 menu = screen.deviceSettings(speaker);
            // the beep row, and the indicator light's once the speaker's MCU has answered
            assertTrue(MainScreen.ticking(() -> MainScreen.settingsTypes(menu).containsAll(Arrays.asList("beep_setting", "indicatorlight"))));
            // the beep row's switch turns the speaker's prompts on
            MainScreen.settingsRowView(menu, "beep_setting").findViewById(R.id.cb_sleep_time).performClick();
            assertTrue(StandInDiscovery.until(() -> "1".equals(speaker.state.extra.get("status:prompt_status"))));
            Activity page = screen.settingsRow(menu, "device_status_ovrride_volume_buttons");
            CompoundButton toggle = page.findViewById(R.id.onOff);
            assertTrue(StandInDiscovery.until(toggle::isChecked));
            // the page writes the mapping it shows back to the speaker; the menu's row says "On" once the
            // speaker has taken it (a tap before then could reach the speaker first and be overwritten)
            assertTrue(StandInDiscovery.until(() -> "On".contentEquals(((TextView) MainScreen.settingsRowView(menu, "device_status_ovrride_volume_buttons").findViewById(R.id.vtxt_right)).getText())));

            toggle.performClick();
            assertTrue(StandInDiscovery.until(() -> speaker.state.extra.get("p04:Reload_Button_GET").contains("{\"index\":\"VolumeUp\",\"value\":\"VolumeUp\"}")));
        } finally {
            speaker.stop();
        }
    }
}
