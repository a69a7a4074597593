/*
 * Runs IPScanService under Robolectric on a simulated connected Wi-Fi and checks the per-SSID
 * cache file that IpScanUtil names. setUp clears the static maps shared with other tests, picks a
 * random 127.x.y subnet and a random SSID so each run gets its own cache file, and places the
 * phone at .20. One test lets a service write the cache, destroys it, clears the in-memory results
 * and expects a second service to restore the entry. The other seeds the file with an address from
 * another subnet and expects that line to be gone.
 */
package com.galsaza.service.ipscan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.StringCache;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.ipscan.entity.IPScanEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import app.ipscan.IpScanUtil;

/**
 * The IP scan's per-network cache: speakers learned on a network are announced again
 * from it after a restart, and a cache whose addresses belong to another subnet is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class IpScanCacheTest {
    private ServiceController<IPScanService> scan;
    private String prefix;
    private File cache;

    @Before
    public void setUp() throws Exception {
        // These maps are static, so entries left by an earlier test could satisfy or spoil the
        // waits below.
        IpScanUtil.scanResults.clear();
        StringCache.cache.clear();
        UpnpDeviceManager.getInstance().clear();
        UpnpDeviceManager.ipByUuid.clear();
        Random r = new Random();
        // The second octet is 1 to 250 and the third 0 to 255; & 255 turns the signed byte back
        // into its value, so 200, stored as -56, prints as 200.
        byte[] net = {127, (byte) (1 + r.nextInt(250)), (byte) r.nextInt(256)};
        prefix = "127." + (net[1] & 255) + "." + (net[2] & 255) + ".";
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(prefix + "20"));
        // A random SSID gives a cache file name of its own, so no file from a previous run is
        // read.
        shadowOf(info).setSSID("Cache-" + r.nextInt(1000000));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        // The path is taken before any service runs, so tearDown can delete it whatever the test
        // did.
        cache = IpScanUtil.getCacheFile(wifi.getConnectionInfo().getSSID());
    }

    @After
    public void tearDown() {
        if (scan != null) {
            scan.destroy();
        }
        IpScanUtil.scanResults.clear();
        cache.delete();
    }

    @Test
    public void aSpeakerLearnedOnThisNetworkIsAnnouncedAgainAfterARestart() throws Exception {
        // Found by an earlier scan; nothing answers at its address now but the host itself.
        IpScanUtil.scanResults.put("uuid:cached-21", new IPScanEntity(prefix + "21", "uuid:cached-21", "stat-21"));
        scan = Robolectric.buildService(IPScanService.class).create();
        // Waits until the service has written something to the cache.
        assertTrue("the scan keeps what it learned", StandInDiscovery.until(() -> cache.length() > 0));
        scan.destroy();
        scan = null;

        // Cleared so that only the cache file can bring the entry back in the second service.
        IpScanUtil.scanResults.clear();
        scan = Robolectric.buildService(IPScanService.class).create();
        assertTrue("the cached speaker is announced again",
                StandInDiscovery.until(() -> IpScanUtil.scanResults.containsKey("uuid:cached-21")));
    }

    @Test
    public void aCacheOfAnotherSubnetIsDropped() throws Exception {
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // One line in the cache's ip@uuid@status form, ending in CRLF, for a 10.x address that
            // cannot fall in the phone's 127.x subnet.
            out.write("10.99.0.5@uuid:elsewhere@stat-5\r\n".getBytes(StandardCharsets.UTF_8));
        }
        scan = Robolectric.buildService(IPScanService.class).create();
        // The result of the wait is ignored; the assertion below decides, and it treats a deleted
        // file and a rewritten file alike.
        StandInDiscovery.until(() -> !cache.exists() || !read(cache).contains("10.99.0.5"));
        assertFalse(cache.exists() && read(cache).contains("10.99.0.5"));
    }

    /**
     * Any read failure, such as a deleted file, yields an empty string, which contains no address.
     */
    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
