package com.galsaza.view.pagesmsccontent.newgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.zentalia.mrm.newgroup.DeviceNewGroup;
import com.zentalia.mrm.newgroup.Group;
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager;
import com.zentalia.mrm.newgroup.Slave;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** Job 30: a named group the app saves on the speaker is what the app reads back and keeps. */
@RunWith(RobolectricTestRunner.class)
public class Job30NamedGroupsTest {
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
    public void savedGroupIsReadBack() throws Exception {
        speaker = new StandInSpeaker("Living").start();
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);

        Group group = new Group();
        group.setGroup_name("Downstairs");
        group.setGroup_id("g1");
        Slave kitchen = new Slave();
        kitchen.name = "Kitchen";
        kitchen.uuid = "FF31F09E-0000";
        group.getSlavelist().add(kitchen);
        DeviceNewGroup groups = new DeviceNewGroup();
        groups.current_group_id = "g1";
        groups.grouplist.add(group);
        AtomicReference<String> answer = new AtomicReference<>();
        PersistentGroupManager.instance.saveNameGroupList(device, groups, new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String content) {
                answer.set(content);
            }

            @Override
            public void onFailure(Throwable e) {
                answer.set("failed: " + e);
            }
        });
        assertTrue(StandInDiscovery.until(() -> answer.get() != null));
        assertEquals("OK", answer.get());

        PersistentGroupManager.instance.requestNameGroupList(device);
        assertTrue(StandInDiscovery.until(() -> LPDeviceNewGroupManager.INSTANCE.getDeviceGroup(device.uuid) != null));
        Group read = LPDeviceNewGroupManager.INSTANCE.getDeviceGroup(device.uuid).grouplist.get(0);
        assertEquals("Downstairs", read.getGroup_name());
        assertEquals("Kitchen", read.getSlavelist().get(0).name);
    }
}
