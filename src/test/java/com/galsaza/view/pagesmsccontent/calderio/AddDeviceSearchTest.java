/*
 * Checks that the add-device search step finds a speaker on the network and then closes. The test
 * starts a StandInSpeaker named Porch, makes the phone look connected over Wi-Fi, opens
 * LinkDeviceAddActivity and binds discovery to the speaker. It then shows the search step and runs
 * the main looper until the activity finishes. At the end the speaker must be in UpnpDeviceManager
 * under its uuid with its name.
 */
package com.galsaza.view.pagesmsccontent.calderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import speaker.StandInSpeaker;

/**
 * Adding a device: the search step looks for speakers on the network; once the speaker
 * is found the step reports it and closes, leaving the speaker in the device list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSearchTest {
    /**
     * Kept in a field so tearDown can stop the speaker even when the test fails part way; it stays
     * null if the test failed before starting one.
     */
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        // UpnpDeviceManager is a singleton shared by every test in the JVM, so its device list is
        // emptied here and again at the start of the test.
        UpnpDeviceManager.getInstance().clear();
        // The org.teleal.cling.ssdp.target system property is JVM-wide and would otherwise carry
        // over into later tests.
        System.clearProperty("org.teleal.cling.ssdp.target");
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerOnTheNetworkIsFound() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        speaker = new StandInSpeaker("Porch").start();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        // Binding comes after the activity is set up but before showStep, so the search that the
        // step starts runs with discovery already bound to this speaker.
        StandInDiscovery.bind(speaker);
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);

        // Each pass advances the looper clock by 500 ms but sleeps only 50 ms of real time, so the
        // app's clock runs up to ten times faster. For example, 600 passes fit in the 30 s limit
        // and move the clock by 300 s; the sleep gives background threads real time to answer.
        long end = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // Looked up whether or not the loop timed out, so a missing device is reported before the
        // isFinishing check.
        DeviceItem found = UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid);
        assertNotNull(found);
        assertEquals("Porch", found.Name);
        assertTrue(activity.isFinishing());
    }
}
