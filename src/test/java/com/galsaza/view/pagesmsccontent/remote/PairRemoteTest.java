package com.galsaza.view.pagesmsccontent.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * From the speaker's "Remote Control" settings, Start Pairing has the speaker search for
 * remotes, offers the one it found, pairs it on confirm and, once the speaker reports it
 * connected, shows the paired result; a remote the speaker does not report connected ends on the
 * failed page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galsaza.view.pagesmsccontent.remote.FragRemoteConnecting")
public class PairRemoteTest {
    private static final String REMOTE = "{\"name\":\"Voice Remote\",\"ad\":\"0a1b2c\",\"mac\":\"AA:BB:CC:00:11:22\",\"ver\":\"1.2\",\"battery\":80}";
    private StandInSpeaker speaker;
    private AndroidUpnpServiceImpl upnp;
    private DeviceItem device;

    @After
    public void tearDown() {
        RemotePairManager.INSTANCE.stopScan();
        RemotePairManager.INSTANCE.reset();
        if (upnp != null) {
            upnp.onDestroy();
        }
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void pairsTheRemoteTheSpeakerFinds() throws Exception {
        ContainerActivity page = pairUntilConnecting();

        // The connecting page asks the speaker for the remote's status once 30 s have passed on
        // the wall clock (System.currentTimeMillis, read on a timer thread): the page's classes are
        // instrumented (@Config above) so that this clock is the main looper's, moved here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(StandInDiscovery.until(() -> shown(page) instanceof FragRemoteConnectSuccess));
        assertEquals("1", device.devStatus.BleRemoteConnected);
        assertEquals("Voice Remote", device.remoteBleHIDStatus.getName());
        assertEquals(80, device.remoteBleHIDStatus.getBattery());
    }

    @Test
    public void aRemoteThatIsNotConnectedEndsOnTheFailedPage() throws Exception {
        ContainerActivity page = pairUntilConnecting();
        speaker.state.extra.put("ble.remotes", "[]");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(StandInDiscovery.until(() -> shown(page) instanceof FragRemoteConnectFailed));
        assertNotEquals("1", device.devStatus.BleRemoteConnected);
    }

    /** From the speaker's Remote Control page: Start Pairing, the offered remote confirmed. */
    private ContainerActivity pairUntilConnecting() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        speaker.state.extra.put("ble.remotes", "[" + REMOTE + "]");
        upnp = StandInDiscovery.bind(speaker);
        device = StandInDiscovery.await(speaker);
        assertNotNull(device);

        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "Remote Control")
                .putExtra("Device_UUID", device.uuid).putExtra("Opt_Source", DataFragInfo.Companion.getSettingSource());
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_start_pair).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page) instanceof FragRemoteSearching);

        // The search page asks the speaker for its results once its 8 s search has run.
        assertTrue(StandInDiscovery.until(PairRemoteTest::searchStarted));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(StandInDiscovery.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Voice Remote", ((TextView) offer.findViewById(R.id.ble_title)).getText().toString());

        offer.findViewById(R.id.btn_connect).performClick();
        assertTrue(StandInDiscovery.until(() -> shown(page) instanceof FragRemoteConnecting));
        assertEquals(REMOTE, speaker.state.extra.get("p04:bleRemote"));
        return page;
    }

    private static Fragment shown(ContainerActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    /** Whether the app holds the speaker's OK to the search start (no view shows it). */
    private static boolean searchStarted() {
        try {
            Field ready = RemotePairManager.class.getDeclaredField("httpReady");
            ready.setAccessible(true);
            return ready.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
