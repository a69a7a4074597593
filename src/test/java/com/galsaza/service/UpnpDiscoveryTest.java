/*
 * Starts a speaker named Kitchen with a set firmware string, binds the app's UPnP service to it
 * and waits for the app to produce a DeviceItem. It checks the name and the firmware read from the
 * speaker's status. It then counts the listed items whose uuid matches the speaker's, ignoring
 * case, and expects exactly one, so a repeated announcement must not add a second row.
 */
package com.galsaza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** The app's UPnP search finds the speaker, queries its status and lists it, once. */
@RunWith(RobolectricTestRunner.class)
public class UpnpDiscoveryTest {
    private StandInSpeaker speaker;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() {
        // bind may not have run if an earlier step failed, so the service is destroyed only when
        // it was set.
        if (upnp != null) {
            upnp.onDestroy();
        }
        speaker.stop();
    }

    @Test
    public void searchListsTheSpeakerWithItsStatus() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        speaker.state.firmware = "4.6.415";
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem item = StandInDiscovery.await(speaker);
        assertNotNull("the app lists the speaker", item);
        assertEquals("Kitchen", item.Name);
        assertEquals("4.6.415", item.devStatus.firmware);
        // Gives later announcements two seconds to arrive, so that a duplicate entry would show up
        // in the count below.
        Thread.sleep(2000);
        int rows = 0;
        for (DeviceItem listed : UpnpDeviceManager.getInstance().getDeviceItems()) {
            rows += speaker.state.uuid.equalsIgnoreCase(listed.uuid) ? 1 : 0;
        }
        assertEquals("listed once", 1, rows);
    }
}
