package com.galsaza.view.dlg.dlg_options;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** Job 36: the device row's settings popup opens and lists the speaker's settings. */
@RunWith(RobolectricTestRunner.class)
public class Job36SettingsMenuTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Den";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void popupListsTheSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlgDevSettingOptions_2 dlg = new DlgDevSettingOptions_2(activity, device);
        dlg.show(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dlg.options.isShowing());
        List<String> shown = new ArrayList<>();
        for (DlgPopupOptionsItemBase item : dlg.options.getAdapter().getItems()) {
            shown.add(item.type);
        }
        assertTrue(shown.toString(), shown.contains("rename") && shown.contains("speaker_info") && shown.contains("device_reboot"));
    }
}
