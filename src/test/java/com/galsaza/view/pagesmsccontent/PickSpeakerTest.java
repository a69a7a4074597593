/*
 * Starts two StandInSpeakers, binds them to StandInDiscovery and waits until each is found. It
 * then builds the main activity and reads the device list from the current tab's
 * FragMenuContentRT. It taps the row of whichever speaker is not current and checks that
 * WAApplication's current device takes that speaker's uuid and name. Process-wide state (the
 * device manager, a system property, a static view) is reset before and after, so one test cannot
 * leak into the next.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The Devices tab lists the speakers on the network; tapping a row makes it the current device. */
@RunWith(RobolectricTestRunner.class)
public class PickSpeakerTest {
    private final StandInSpeaker kitchen = new StandInSpeaker("Kitchen");
    private final StandInSpeaker porch = new StandInSpeaker("Porch");
    /**
     * Kept in a field so tearDown can end its pages even when the test fails midway.
     */
    private MusicContentPagersActivity main;

    @After
    public void tearDown() {
        if (main != null) {
            MainScreen.endPages(main); // its Devices page would act on the next test's speakers
        }
        // UpnpDeviceManager is a singleton and the ssdp target is a JVM system property, so both
        // outlive the test unless cleared here.
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        kitchen.stop();
        porch.stop();
    }

    @Test
    public void devicesTabListsSpeakersAndTapPicksOne() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
        kitchen.start();
        porch.start();
        StandInDiscovery.bind(kitchen, porch);
        assertNotNull(StandInDiscovery.await(kitchen));
        assertNotNull(StandInDiscovery.await(porch));

        main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // Casts the page at the pager's current item, so this relies on the activity opening on
        // the Devices page.
        FragMenuContentRT devices = (FragMenuContentRT) main.tabs.get(main.viewPager.getCurrentItem()).fragment;
        devices.refreshDeviceListIfReady();
        assertTrue("both speakers listed", StandInDiscovery.until(() -> row(devices, kitchen) != null && row(devices, porch) != null));
        WAApplication app = WAApplication.sInstance;
        // Picks the speaker that is not already current, so the tap must really change
        // currentDevice: if Porch is current, Kitchen is tapped; otherwise, including when there
        // is no current device, Porch is.
        StandInSpeaker other = app.currentDevice != null && porch.state.uuid.equals(app.currentDevice.uuid) ? kitchen : porch;

        row(devices, other).coverImage.performClick();
        assertEquals(other.state.uuid, app.currentDevice.uuid);
        assertEquals(other.state.name, app.currentDevice.Name);
    }

    /**
     * Returns the holder of the row whose uuid matches the speaker, or null if no such row is laid
     * out. The list is measured and laid out again on every call, so rows added since the last
     * call become children.
     */
    private static DeviceListAdapter.ViewHolder row(FragMenuContentRT page, StandInSpeaker speaker) {
        ViewGroup list = page.deviceListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // The holder tag is read from the row itself, or, when the row is an untagged
            // ViewGroup, from its first child.
            Object tag = v.getTag() != null || !(v instanceof ViewGroup) ? v.getTag() : ((ViewGroup) v).getChildAt(0).getTag();
            if (tag instanceof DeviceListAdapter.ViewHolder && speaker.state.uuid.equals(((DeviceListAdapter.ViewHolder) tag).uuid)) {
                return (DeviceListAdapter.ViewHolder) tag;
            }
        }
        return null;
    }
}
