package com.galsaza.view.pagesmsccontent.calderio.hiddenssid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.WiFiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * A hidden network (job 63): the user types the name and password of a network the speaker's scan
 * does not list, and the speaker joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job63HiddenNetworkTest {
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        WAApplication.sInstance.selectedDevice = null;
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerJoinsTheTypedNetwork() throws Exception {
        speaker = new StandInSpeaker("Attic").start();
        SpeakerSetup.enterApMode(speaker);
        speaker.state.extra.put("p03:networks",
                "[{\"ssid\":\"Cafe\",\"password\":\"hidden-pass\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"hidden\":true}]");
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
        LinkDeviceAddActivity.targetSsid = WiFiUtils.getCurrentSsid();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());

        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        FragOtherNetwork page = new FragOtherNetwork();
        activity.showFragment(page, true);
        shadowOf(Looper.getMainLooper()).idle();
        View form = page.requireView();
        ((EditText) form.findViewById(R.id.et_ssid)).setText("Cafe");
        ((EditText) form.findViewById(R.id.et_password)).setText("hidden-pass");
        form.findViewById(R.id.btn_next).performClick();

        long end = System.currentTimeMillis() + 10000;
        while (SpeakerSetup.joined(speaker.state).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Cafe", SpeakerSetup.joined(speaker.state));
    }
}
