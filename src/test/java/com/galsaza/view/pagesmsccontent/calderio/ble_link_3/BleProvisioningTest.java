/*
 * Drives Bluetooth provisioning end to end against a StandInSpeaker put in access-point mode and a
 * SpeakerBle that advertises it. The phone is given the permissions, Bluetooth LE, location and a
 * connected Wi-Fi named StandInHome. SetupPages opens setup as the Devices tab does and taps
 * through to the Bluetooth search. The test answers the connect offer and types a password, then
 * reads back the credentials the app sent under 0x1002. Finally it expects the success page, the
 * speaker joined to StandInHome and listed by uuid and name.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.current;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BLEDialogUtil;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lp.ble.manager.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import app.settings.FeatureFlags;
import speaker.SpeakerBle;
import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * BLE provisioning: from the model list through power-on and "indicator blinking" to the
 * Bluetooth search; the speaker offered over Bluetooth is connected over GATT, the user
 * types the password of the phone's network, the app writes the network's credentials in the
 * packet protocol, the speaker joins and the app finds it on the network.
 */
@RunWith(RobolectricTestRunner.class)
public class BleProvisioningTest {
    /**
     * Kept in a field so tearDown can stop the speaker after a failure; null if the test failed
     * before creating it.
     */
    private StandInSpeaker speaker;

    /**
     * Undoes every piece of process-wide state the test touches: the BLEDialogUtil singleton, the
     * BLEManager instance, the static FeatureFlags.useBleServiceScan flag, the UpnpDeviceManager
     * device list and a JVM system property. Without this the next test in the same JVM would
     * start with them set.
     */
    @After
    public void tearDown() {
        BLEDialogUtil.INSTANCE.reset();
        BLEManager.getInstance().release();
        FeatureFlags.useBleServiceScan = false;
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerJoinsTheNetworkSentOverBle() throws Exception {
        // The dialog state and device list are also reset up front, so a test that ran earlier
        // without this teardown cannot leave a dialog or a device behind.
        BLEDialogUtil.INSTANCE.reset();
        UpnpDeviceManager.getInstance().clear();
        // Switched on only for this test; tearDown sets it back to false.
        FeatureFlags.useBleServiceScan = true;
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front lets the setup pages pass their permission checks without a
        // system prompt, which nothing in the test could answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The phone's current SSID is StandInHome; the credentials asserted below carry this same
        // name, although the test never types it.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("StandInHome");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // SpeakerBle.adapter() gives the Bluetooth adapter, and enabling it here lets the search
        // page scan rather than stop on a disabled adapter.
        shadowOf(SpeakerBle.adapter()).setEnabled(true);
        speaker = new StandInSpeaker("Loft").start();
        SpeakerSetup.enterApMode(speaker);
        // SpeakerBle serves the started speaker over Bluetooth under the name Loft-Setup and the
        // given address.
        SpeakerBle ble = new SpeakerBle(speaker, "Loft-Setup", "00:22:6C:01:02:62");
        StandInDiscovery.bind(speaker);

        // false opens setup without the LinkLoader extra, the way the Devices tab's add button
        // does, so setup starts on the model list.
        LinkDeviceAddActivity activity = SetupPages.open(false);
        SetupPages.toBleSearch(activity);
        // BooleanSupplier cannot throw checked exceptions, so any failure of advertise is rethrown
        // unchecked and ends the test rather than being retried.
        assertTrue("the page scans for speakers", until(() -> {
            try {
                return ble.advertise();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The connect offer appears as a PopupWindow; both the null check and isShowing must hold,
        // since an earlier popup may exist but be closed.
        assertTrue(until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        offer.getContentView().findViewById(R.id.btn_connect).performClick();

        assertTrue("the password page opens once the speaker is connected", until(() -> current(activity) instanceof FragBLELink3InputPWD));
        Fragment page = current(activity);
        ((EditText) page.requireView().findViewById(R.id.et_pwd)).setText("standin-pass");
        page.requireView().findViewById(R.id.btn_next).performClick();

        // The test polls until the SpeakerBle has a body recorded under 0x1002, then parses that
        // body as JSON.
        assertTrue("the app sends the credentials", until(() -> ble.lastBody(0x1002) != null));
        JsonObject credentials = JsonParser.parseString(ble.lastBody(0x1002)).getAsJsonObject();
        // The ssid and pass fields arrive hex-encoded; SpeakerSetup.unhex turns them back so they
        // can be compared with StandInHome and the typed password.
        assertEquals("StandInHome", SpeakerSetup.unhex(credentials.get("ssid").getAsString()));
        assertEquals("standin-pass", SpeakerSetup.unhex(credentials.get("pass").getAsString()));

        assertTrue("setup ends on the success page", until(() -> current(activity) instanceof FragBLELink3ConnectSuccess));
        assertEquals("StandInHome", SpeakerSetup.joined(speaker.state));
        // The activity's own device item must carry the same uuid, showing the app resolved the
        // speaker it found on the network, not only the Bluetooth one.
        assertEquals(speaker.state.uuid, activity.getDeviceItem().uuid);
        assertEquals("Loft", UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid).Name);
    }
}
