package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galsaza.triangle.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** Job 33: the group audio delay page shows the speaker's lead time and sets a new one. */
@RunWith(RobolectricTestRunner.class)
public class Job33GroupAudioDelayTest {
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
    public void pageShowsAndSetsTheLeadTime() throws Exception {
        speaker = new StandInSpeaker("Living").start();
        speaker.runCommand("multiroom:ConfigSet:leadtime:80");
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        WAApplication.sInstance.selectedDevice = device;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "GroupAudioDelay");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertTrue("the current lead time is checked",
                StandInDiscovery.until(() -> page.findViewById(R.id.vcheck_80).getVisibility() == View.VISIBLE
                        // all three marks start shown: the other two go once the page's read has answered
                        && page.findViewById(R.id.vcheck_200).getVisibility() == View.GONE
                        && page.findViewById(R.id.vcheck_800).getVisibility() == View.GONE));

        page.findViewById(R.id.vlayout_200).performClick();
        assertTrue(StandInDiscovery.until(() -> "200".equals(speaker.runCommand("multiroom:ConfigGet:leadtime"))));
        assertTrue("the old lead time is unchecked",
                StandInDiscovery.until(() -> page.findViewById(R.id.vcheck_80).getVisibility() == View.GONE));
    }
}
