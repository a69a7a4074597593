/*
 * Shows the model-picker fragment in LinkDeviceAddActivity and checks that its ready button starts
 * disabled. It then taps the first row of the model list, checks the static speakerIndex and the
 * button's enabled state, and finally taps the button and reads which fragment fills the setup
 * frame.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking the speaker model: Continue stays off until a model is tapped; the tapped model
 * is kept for the setup and its page opens next.
 */
@RunWith(RobolectricTestRunner.class)
public class PickModelTest {

    @Test
    public void theTappedModelIsSetUpNext() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Set before the activity is built, so its startup already sees this DhcpInfo.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        FragCaldeRioNewZoloSelect page = new FragCaldeRioNewZoloSelect();
        activity.showFragment(page, true);
        shadowOf(Looper.getMainLooper()).idle();

        View next = page.requireView().findViewById(R.id.btn_ready);
        ListView models = page.requireView().findViewById(R.id.dev_list);
        assertFalse(next.isEnabled());
        // The first visible row is passed as the clicked view with position and id 0, and the
        // looper is drained afterwards so the list's click handler runs.
        models.performItemClick(models.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // speakerIndex is static on the activity, so the tapped position 0 stays readable for the
        // rest of the setup.
        assertEquals(0, LinkDeviceAddActivity.speakerIndex);
        assertTrue(next.isEnabled());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FragCaldeRioNewZoloDevice.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame).getClass());
    }
}
