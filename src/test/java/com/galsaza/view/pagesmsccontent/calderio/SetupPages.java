package com.galsaza.view.pagesmsccontent.calderio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3Indicator;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3PowerOn;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.FragBLELink3SearchBLE;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectDeviceList;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ConnectSuccess;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4EnterPassword;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4WiFiList;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4WiFiTips;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * Test side of the add-device pages: opens them as the Devices tab's add button (no extra) or the
 * start (LinkLoader "home oncreated") does, taps the shown page's buttons, waits while the app
 * works, and puts the phone on a Wi-Fi network.
 */
public final class SetupPages {
    private SetupPages() {
    }

    /** Opens setup as the start does (its search page) or as the Devices tab's add button does. */
    public static LinkDeviceAddActivity open(boolean fromStart) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class);
        if (fromStart) {
            intent.putExtra("LinkLoader", "home oncreated");
        }
        ActivityController<LinkDeviceAddActivity> controller = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup();
        OPENED.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<LinkDeviceAddActivity, ActivityController<LinkDeviceAddActivity>> OPENED = new WeakHashMap<>();

    /** The user leaves setup for the phone's Wi-Fi settings, joins a network there and comes back. */
    public static void joinInSettings(LinkDeviceAddActivity activity, String ssid, String bssid, String gatewayIp) throws Exception {
        OPENED.get(activity).pause().stop();
        joinWifi(ssid, bssid, gatewayIp);
        OPENED.get(activity).restart().resume();
    }

    /** The user closes setup while a page still waits (the system destroys it). */
    public static void close(LinkDeviceAddActivity activity) {
        OPENED.get(activity).pause().stop().destroy();
    }

    /** The page on top. */
    public static Fragment current(LinkDeviceAddActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Taps a view of the page on top once it shows a page of that class. */
    public static void tap(LinkDeviceAddActivity activity, Class<?> page, int id) throws InterruptedException {
        if (!until(() -> page.isInstance(current(activity)))) {
            throw new AssertionError("expected " + page.getSimpleName() + ", shown " + current(activity));
        }
        current(activity).requireView().findViewById(id).performClick();
    }

    /** Runs the main looper (its clock included) until the condition holds, for at most about 60 s;
     * the app's clock moves on as the real one does (the setup pages time real-time polls with it). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** From the model list to the Bluetooth search: the model's Next, power-on Next, "indicator blinking". */
    public static void toBleSearch(LinkDeviceAddActivity activity) throws InterruptedException {
        tap(activity, FragDirectDeviceList.class, R.id.btn_connect_speaker);
        tap(activity, FragBLELink3PowerOn.class, R.id.btn_next);
        tap(activity, FragBLELink3Indicator.class, R.id.btn_indicator_blinking);
    }

    /**
     * From the model list the alternate way: the phone joins the speaker's access point (its BSSID
     * a speaker's, its gateway the speaker; discovery, bound by the test, lists the speaker there) and
     * the user taps Settings on returning to the app.
     */
    public static void joinSpeakerHotspot(LinkDeviceAddActivity activity, StandInSpeaker speaker, String apSsid) throws Exception {
        toBleSearch(activity);
        tap(activity, FragBLELink3SearchBLE.class, R.id.btn_alternative);
        if (!until(() -> current(activity) instanceof FragDirectEZ4WiFiTips)) {
            throw new AssertionError("no hotspot tips, shown " + current(activity));
        }
        joinWifi(apSsid, "00:22:6c:3f:1a:01", speaker.ip());
        // On its access point discovery finds the speaker.
        if (StandInDiscovery.await(speaker) == null) {
            throw new AssertionError("the speaker isn't listed on its access point");
        }
        tap(activity, FragDirectEZ4WiFiTips.class, R.id.btn_dev_wifi_setting);
    }

    /**
     * From the speaker's network list: the user picks the home network, Continue, types its
     * password, Continue; once the speaker has joined it the phone goes back home too and the
     * app shows the success page.
     */
    public static void joinHomeNetwork(LinkDeviceAddActivity activity, StandInSpeaker speaker, String ssid, String password) throws Exception {
        if (!until(() -> current(activity) instanceof FragDirectEZ4WiFiList
                && ((ListView) current(activity).requireView().findViewById(R.id.vlist)).getCount() > 0)) {
            throw new AssertionError("no network list, shown " + current(activity));
        }
        ListView networks = current(activity).requireView().findViewById(R.id.vlist);
        for (int i = 0; i < networks.getCount(); i++) {
            if (ssid.equals(SsidUtils.decode(((ApScanItem) networks.getItemAtPosition(i)).SSID))) {
                networks.performItemClick(null, i, i);
            }
        }
        tap(activity, FragDirectEZ4WiFiList.class, R.id.btn_continue);
        if (!until(() -> current(activity) instanceof FragDirectEZ4EnterPassword)) {
            throw new AssertionError("no password page, shown " + current(activity));
        }
        ((EditText) current(activity).requireView().findViewById(R.id.edit_password)).setText(password);
        tap(activity, FragDirectEZ4EnterPassword.class, R.id.btn_continue);
        if (!until(() -> ssid.equals(SpeakerSetup.joined(speaker.state)))) {
            throw new AssertionError("the speaker didn't join " + ssid + ", shown " + current(activity));
        }
        joinWifi(ssid, "a4:11:22:33:44:66", "127.0.0.1");
        if (!until(() -> current(activity) instanceof FragDirectEZ4ConnectSuccess)) {
            throw new AssertionError("shown " + current(activity) + " for " + WAApplication.sInstance.selectedDevice);
        }
    }

    /** The phone joins a Wi-Fi network whose gateway is at gatewayIp. */
    public static void joinWifi(String ssid, String bssid, String gatewayIp) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] gateway = InetAddress.getByName(gatewayIp).getAddress();
        dhcp.gateway = (gateway[0] & 0xff) | (gateway[1] & 0xff) << 8 | (gateway[2] & 0xff) << 16 | (gateway[3] & 0xff) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected);
        shadowOf(cm).setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
    }
}
