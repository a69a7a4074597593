package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WPS setup (job 60): the page asks for the speaker's WPS key, and its Next goes on to the step
 * that waits for the speaker to come onto the network.
 */
@RunWith(RobolectricTestRunner.class)
public class Job60WpsSetupTest {

    @After
    public void clearSettings() {
        System.clearProperty(CaldeRioManager.TARGET_PROPERTY);
    }

    @Test
    public void nextWaitsForTheSpeaker() {
        // Anything the waiting step sends stays on this machine.
        System.setProperty(CaldeRioManager.TARGET_PROPERTY, "127.0.0.1:9");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        FragCaldeRioWPS wps = new FragCaldeRioWPS();
        activity.showFragment(wps, true);
        shadowOf(Looper.getMainLooper()).idle();

        wps.requireView().findViewById(R.id.veasy_link_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FragCaldeRioConfig.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame).getClass());
    }
}
