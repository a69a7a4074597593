/*
 * Builds LinkDeviceAddActivity, shows the 2.4 GHz tip fragment in it directly, taps the tip's next
 * button and checks which fragment then fills the setup frame.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioInputPwd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Setup troubleshooting: the 2.4 GHz tip tells the user what the phone must be on, and
 * its Next goes on to the Wi-Fi password step.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingTest {

    @Test
    public void theTipLeadsOnToThePasswordStep() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Set before the activity is built, so its startup already sees this DhcpInfo.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        FragCaldeRio2P4G tip = new FragCaldeRio2P4G();
        activity.showFragment(tip, true);
        // Draining the main looper commits the fragment transaction and creates its view;
        // requireView would throw before that.
        shadowOf(Looper.getMainLooper()).idle();

        tip.requireView().findViewById(R.id.vnext).performClick();
        // The click's navigation is posted, so the looper is drained again before the frame is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The frame's current fragment is read by id, so the check sees the page that replaced the
        // tip.
        assertEquals(FragCaldeRioInputPwd.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame).getClass());
    }
}
