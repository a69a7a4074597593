package com.galsaza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.action.DeviceCommands;
import com.galsaza.action.DeviceConnectHelper;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * Job 29: grouping as MultiRoomGroupHelper.runGroupingTask does it: the joining speaker is told to
 * join the master's network (DeviceConnectHelper.connectMasterAp), then the master drops it
 * (DeviceCommands.exitGroup).
 */
@RunWith(RobolectricTestRunner.class)
public class Job29GroupSpeakersTest {
    private StandInSpeaker living;
    private StandInSpeaker kitchen;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() {
        if (upnp != null) {
            upnp.onDestroy();
        }
        living.stop();
        kitchen.stop();
    }

    @Test
    public void joinThenUngroup() throws Exception {
        living = new StandInSpeaker("Living").start();
        living.state.ssid = "Living_Net";
        kitchen = new StandInSpeaker("Kitchen").start();
        kitchen.state.ssid = "Kitchen_Net";
        upnp = StandInDiscovery.bind(living, kitchen);
        DeviceItem master = StandInDiscovery.await(living);
        DeviceItem joining = StandInDiscovery.await(kitchen);
        assertNotNull(master);
        assertNotNull(joining);

        DeviceConnectHelper.connectMasterAp(joining, master);
        assertTrue("the speaker joins the master's group",
                StandInDiscovery.until(() -> living.state.uuid.equals(kitchen.state.masterUuid)));
        assertEquals("slave", kitchen.state.groupRole);
        assertTrue(living.state.slaves.contains(kitchen.state.uuid));

        DeviceCommands.exitGroup(master, joining.IP, null);
        assertTrue("the master drops it", StandInDiscovery.until(() -> kitchen.state.groupRole.isEmpty()));
        assertTrue(living.state.slaves.isEmpty());
    }
}
