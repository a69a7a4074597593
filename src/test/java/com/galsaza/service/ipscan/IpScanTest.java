/*
 * Starts a speaker bound to .21 of a random 127.x.y subnet and fakes a connected Wi-Fi whose
 * address is .20 of that subnet. It then creates IPScanService and waits until
 * IpScanUtil.scanResults holds the speaker's uuid with the speaker's own address.
 */
package com.galsaza.service.ipscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.ipscan.IpScanUtil;

import com.galsaza.service.StandInDiscovery;

import java.net.InetAddress;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import speaker.StandInSpeaker;

/** The IP scan probes the addresses next to the phone's and learns the speaker found there. */
@RunWith(RobolectricTestRunner.class)
public class IpScanTest {
    private StandInSpeaker speaker;
    private ServiceController<IPScanService> scan;

    @After
    public void tearDown() {
        if (scan != null) {
            scan.destroy();
        }
        speaker.stop();
    }

    @Test
    public void speakerNextToThePhoneIsFound() throws Exception {
        Random r = new Random();
        // Because the second octet is at least 1, the network is never 127.0.x.x; a random subnet
        // keeps separate runs from seeing each other's speakers.
        byte[] net = {127, (byte) (1 + r.nextInt(250)), (byte) r.nextInt(256), 0};
        speaker = new StandInSpeaker("Garage", InetAddress.getByAddress(new byte[]{net[0], net[1], net[2], 21})).start();
        // The phone is on Wi-Fi at .20 of the same network.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reported as a connected Wi-Fi network; the WifiInfo below supplies the phone's address
        // and SSID.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{net[0], net[1], net[2], 20}));
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        scan = Robolectric.buildService(IPScanService.class).create();
        // Polls until the uuid appears; if it never does, the false result fails the test with
        // this message.
        assertTrue("the scan learns the speaker", StandInDiscovery.until(() -> IpScanUtil.scanResults.containsKey(speaker.state.uuid)));
        // The stored IPScanEntity's address must be the one the speaker was bound to.
        assertEquals(speaker.ip(), IpScanUtil.scanResults.get(speaker.state.uuid).getIp());
    }
}
