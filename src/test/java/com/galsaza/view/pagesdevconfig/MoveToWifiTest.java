/*
 * Drives the network page against a StandInSpeaker started for each test. setUp makes a DeviceItem
 * aimed at the speaker's host and uuid the app's selected device before the page is built. The
 * test then waits for the page's list to fill, taps the row whose decoded SSID is StandInGuest,
 * and waits until SpeakerSetup.joined reports that network for the speaker's state. Both waits
 * sleep 100 ms and then run whatever has been posted to the main looper, for at most 50 rounds
 * (about 5 s).
 */
package com.galsaza.view.pagesdevconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.galsaza.adapter.WifiScanAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/** The network page lists the networks the speaker sees and moves it to the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MoveToWifiTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.pendSlave = "master";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void tappedOpenNetworkIsJoined() throws Exception {
        DeviceConnectAPActivity page = Robolectric.buildActivity(DeviceConnectAPActivity.class).setup().get();
        ListView list = page.findViewById(R.id.vlist);
        // Waits until the list has at least two rows. If it never reaches two, the loop simply
        // ends after 50 rounds and the test goes on with whatever rows exist.
        for (int i = 0; i < 50 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WifiScanAdapter networks = (WifiScanAdapter) list.getAdapter();
        // The list position passed to performItemClick is the scan-result index, so this relies on
        // list rows and scan results lining up one to one. Every row whose SSID matches is
        // clicked, not only the first.
        for (int i = 0; i < networks.getScanResults().size(); i++) {
            if (SsidUtils.decodeSsid(networks.getScanResults().get(i).SSID).equals("StandInGuest")) {
                list.performItemClick(null, i, i);
            }
        }
        for (int i = 0; i < 50 && !"StandInGuest".equals(SpeakerSetup.joined(speaker.state)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The join is only seen through the speaker's state, so a timeout in the loop above shows
        // up here as a mismatch.
        assertEquals("StandInGuest", SpeakerSetup.joined(speaker.state));
    }
}
