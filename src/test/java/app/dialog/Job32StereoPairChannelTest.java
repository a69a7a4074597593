package app.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** Job 32: choosing the left channel of a stereo pair in the channel popup sets it on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class Job32StereoPairChannelTest {
    private StandInSpeaker speaker;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() {
        if (upnp != null) {
            upnp.onDestroy();
        }
        speaker.stop();
    }

    @Test
    public void leftChannelIsSet() throws Exception {
        speaker = new StandInSpeaker("Left").start();
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        WAApplication.sInstance.selectedDevice = device;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioChannelPopup popup = new AudioChannelPopup(activity, null, FragAudioSetting.EnumAudioChannel.Off);
        popup.setChannel(FragAudioSetting.EnumAudioChannel.LeftChannel.ordinal());
        assertTrue(StandInDiscovery.until(() -> "2".equals(speaker.runCommand("getChannelMode"))));
    }
}
