/*
 * Runs the whole setup flow on Robolectric with a started speaker, its smart-link responder and
 * shadowed Wi-Fi. The speaker is put in AP mode with one visible network, and a wrong password
 * makes pairing fail. The test then follows the failure page through the device Wi-Fi page to the
 * network list and confirms the right password in the item's dialog. It picks the started
 * BackgroundService out of the app's service queue, creates it, and plays the phone's network
 * changes by broadcast. Process-wide properties and the device manager are cleared in teardown.
 */
package com.calvato.wificonfig;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.current;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinInSettings;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.tap;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.model.ApScanItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioConfig;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioConnectNetwork;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioDeviceWiFiSetting;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioFailed;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.SmartConfigTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import speaker.SpeakerSetup;
import speaker.SpeakerSmartLink;
import speaker.StandInSpeaker;

/**
 * Smart-config setup with a wrong password fails; the failure's alternate way has the user
 * join the speaker's hotspot, lists the networks the speaker sees and connects it; the app takes
 * the phone back to its network with the other saved networks disabled and starts the background
 * service; once the phone has settled on a network (a disconnect is waited out) every saved
 * network is enabled again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReenableSavedWifiTest {
    private StandInSpeaker speaker;
    private SpeakerSmartLink link;

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        // Setup code reads these properties to find the speaker. Clearing them keeps them from
        // steering later tests.
        System.clearProperty("org.teleal.cling.ssdp.target");
        System.clearProperty(CaldeRioManager.TARGET_PROPERTY);
        System.clearProperty(CaldeRioManager.LISTEN_PORT_PROPERTY);
        if (link != null) {
            link.stop();
        }
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theAlternateWayConnectsTheSpeakerAndSavedNetworksComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager shadow = shadowOf(wifi);
        speaker = new StandInSpeaker("Hall").start();
        SpeakerSetup.enterApMode(speaker);
        // The hotspot name the user joins later in settings has to match this SSID.
        speaker.state.ssid = "Hall_1A2B";
        // The one network the speaker lists, together with the password the later connect needs.
        speaker.state.extra.put("p03:networks", "[{\"ssid\":\"StandInHome\",\"password\":\"home-pass-42\"}]");
        link = new SpeakerSmartLink(speaker).start();
        joinWifi("StandInHome", "a4:11:22:33:44:55", "127.0.0.1");
        int home = wifi.addNetwork(config("\"StandInHome\""));
        // Two saved networks. The office network is the one that must be disabled and then enabled
        // again.
        int office = wifi.addNetwork(config("\"Office\""));

        LinkDeviceAddActivity activity = SmartConfigTest.toPasswordPage(speaker, link.target());
        ((EditText) current(activity).requireView().findViewById(R.id.edit_router_pwd)).setText("home-pass-00");
        tap(activity, FragCaldeRioConfig.class, R.id.vtxt_connect);
        // The password typed above differs from the network's, so the speaker ends in PAIRFAIL.
        assertTrue(until(() -> "PAIRFAIL".equals(SpeakerSetup.connectState(speaker.state))));
        // Setup's search for the speaker runs out after two minutes: the failure page.
        for (int i = 0; i < 3 && !until(() -> current(activity) instanceof FragCaldeRioFailed); i++) {
        }
        tap(activity, FragCaldeRioFailed.class, R.id.vtxt_connect);
        tap(activity, FragCaldeRioDeviceWiFiSetting.class, R.id.btn_dev_wifi_setting);
        joinInSettings(activity, "Hall_1A2B", "00:22:6c:1a:2b:01", speaker.ip());
        // Discovery is bound to the speaker and awaited before Next, so the page can find it on
        // the hotspot.
        StandInDiscovery.bind(speaker);
        StandInDiscovery.await(speaker);
        tap(activity, FragCaldeRioDeviceWiFiSetting.class, R.id.veasy_link_next);
        assertTrue("the speaker's networks are listed", until(() -> current(activity) instanceof FragCaldeRioConnectNetwork
                && ((ListView) current(activity).requireView().findViewById(R.id.vlist)).getCount() > 0));
        // The DeviceOnlineWaiter thread must be gone before a network is tapped. It is found by
        // scanning live threads for its class name.
        assertTrue("the wait for the speaker ends", until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("FragCaldeRioDeviceWiFiSetting$DeviceOnlineWaiter"))));

        ListView networks = current(activity).requireView().findViewById(R.id.vlist);
        assertTrue("StandInHome".equals(SsidUtils.decode(((ApScanItem) networks.getItemAtPosition(0)).SSID)));
        networks.performItemClick(null, 0, 0);
        // Idling lets the click's dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.upnp_psd_inputer)).setText("home-pass-42");
        // Drains the services started so far, so the search after the confirm sees only services
        // started by the connect.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        dialog.findViewById(R.id.upnp_confirm).performClick();
        assertTrue(until(() -> "StandInHome".equals(SpeakerSetup.joined(speaker.state))));
        String service = ReenableAllApsWhenNetworkStateChanged.BackgroundService.class.getName();
        Intent[] started = new Intent[1];
        assertTrue("the app takes the phone home and starts the service", until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                // Keeps the BackgroundService intent and skips any other service started in
                // between.
                started[0] = service.equals(i.getComponent().getClassName()) ? i : started[0];
            }
            return started[0] != null;
        }));
        // Started services are only queued here, not run, so the service is created from the
        // captured intent to let it react to the broadcasts that follow.
        Robolectric.buildService(ReenableAllApsWhenNetworkStateChanged.BackgroundService.class, started[0]).create();
        // What enableNetwork(home, true) does on a phone: the others are disabled, the phone leaves the hotspot.
        wifi.disableNetwork(office);
        NetworkInfo left = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // A Wi-Fi disconnect, as when the phone leaves the speaker's hotspot.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, left));
        // The always-true condition only gives the broadcast a chance to be handled before the
        // check.
        until(() -> true);
        assertFalse("a disconnect is waited out", shadow.isNetworkEnabled(office));

        // Rejoining home settles the phone, after which every saved network must be enabled again.
        joinWifi("StandInHome", "a4:11:22:33:44:55", "127.0.0.1");
        assertTrue(until(() -> shadow.isNetworkEnabled(office)));
        assertTrue(shadow.isNetworkEnabled(home));
    }

    private static WifiConfiguration config(String ssid) {
        WifiConfiguration c = new WifiConfiguration();
        c.SSID = ssid;
        return c;
    }
}
