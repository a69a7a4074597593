package com.galsaza.view.pagesdevconfig.devicesForceOTA.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which speakers the update prompt and the update-all page offer: only those that
 * report an update waiting with a real new version, shown with its MCU part; and no prompt while
 * one of them is being updated.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {

    @Before
    public void setUp() {
        UpnpDeviceManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
    }

    private static DeviceItem listed(String uuid, String versionUpdate, String newVer, String newMcu) {
        DeviceItem device = new DeviceItem();
        device.uuid = uuid;
        device.devStatus.upnp_uuid = uuid;
        device.devStatus.firmware = "4.6.0";
        device.devStatus.VersionUpdate = versionUpdate;
        device.devStatus.NewVer = newVer;
        device.devStatus.mcu_ver_new = newMcu;
        UpnpDeviceManager.getInstance().addDeviceItem(uuid, device);
        return device;
    }

    @Test
    public void onlyARealNewVersionIsOffered() {
        DeviceItem waiting = listed("uuid:a", "1", "4.7.0", "12");
        listed("uuid:b", "1", "0.0.0", "0");   // flag set, but no version behind it
        listed("uuid:c", "0", "4.8.0", "");    // a version, but the speaker reports no update

        assertEquals(Collections.singletonList(waiting), OTAUtil.Companion.getUpdateDevices());
        assertEquals("4.7.0.12", OTAUtil.Helper.INSTANCE.latestVersion());
    }

    @Test
    public void noPromptWhileAnUpdateRuns() {
        listed("uuid:a", "1", "4.7.0", "");
        DeviceItem updating = listed("uuid:b", "1", "4.7.0", "");
        assertTrue(OTAUtil.Companion.isOtaAvailable());

        updating.updateInfo.state = 2;
        assertFalse(OTAUtil.Companion.isOtaAvailable());
        assertTrue(OTAUtil.Companion.hasUpdateDevices());
    }
}
