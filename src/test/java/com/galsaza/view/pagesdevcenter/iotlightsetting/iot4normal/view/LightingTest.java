/*
 * Opens the light settings page in ContainerActivity for a speaker found through real UPnP
 * discovery, and checks what the page's controls do. openLightSettings starts the speaker, the MCU
 * socket from P01Commands and the UPnP binding. It then waits for the discovered DeviceItem and
 * makes it the application's selected device before the activity is built. tearDown releases these
 * after each test. Every test calls openLightSettings itself, so the fields are filled only while
 * a test runs.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;
import speaker.commands.P01Commands;

/**
 * The light settings page (DevSet "iot_light_settings") switches the speaker's light
 * through the MCU pass-through the app opens to a discovered speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class LightingTest {
    private StandInSpeaker speaker;
    private ServerSocket mcu;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() throws Exception {
        // The UPnP service is destroyed only when binding produced one. The MCU socket and the
        // speaker are closed after it.
        if (upnp != null) {
            upnp.onDestroy();
        }
        mcu.close();
        speaker.stop();
    }

    private ContainerActivity openLightSettings() throws Exception {
        speaker = new StandInSpeaker("Lamp").start();
        mcu = P01Commands.startMcu(speaker);
        upnp = StandInDiscovery.bind(speaker);
        // await returns the DeviceItem discovery found for this speaker, and the assertion stops
        // the test when none came back.
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        WAApplication.sInstance.selectedDevice = device;

        // The FRAGMENT_TAG extra selects which page ContainerActivity shows, here the light
        // settings.
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "iot_light_settings");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup runs before the list rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void lightSwitchTurnsTheSpeakersLightOn() throws Exception {
        ContainerActivity page = openLightSettings();
        ListView list = page.findViewById(R.id.list);
        // The first list row carries the on/off switch.
        CompoundButton light = list.getChildAt(0).findViewById(R.id.onOff);
        light.setPressed(true);
        light.performClick();
        // until polls for the speaker's p01:light_power entry to read ON. The assertion after it
        // fails the test if the wait ran out.
        StandInDiscovery.until(() -> "ON".equals(speaker.state.extra.get("p01:light_power")));
        assertEquals("ON", speaker.state.extra.get("p01:light_power"));
    }

    @Test
    public void adjustmentOpensOnTheRecommendedPageUnderItsTab() throws Exception {
        ContainerActivity page = openLightSettings();
        ListView list = page.findViewById(R.id.list);
        // Clicks the second row, position 1, which opens the adjustment pages in a ViewPager.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = page.findViewById(R.id.pager);
        // The selected page must be the one titled frag_Recommand.
        assertEquals("frag_Recommand", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        View shown = null;
        // A ViewPager also keeps neighbouring pages as children, so the page on screen is the
        // child whose left edge equals the pager's scroll offset. For example, with 720-wide pages
        // and scrollX 720, that is the child at left 720, not the one at 0.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown = pager.getChildAt(i);
        }
        assertNotNull(shown.findViewById(R.id.arcseekbar));
    }
}
