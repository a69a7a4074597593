/*
 * Takes the Bluetooth path to a rejected password and back. The speaker is set up as in the
 * provisioning test, but the activity is built directly and jumped to the Bluetooth search step.
 * There the test accepts the connect offer and types a password the speaker rejects. It expects
 * the failure page with the incorrect-password message and no network joined, then Retry must
 * return to the password page. Private current and until helpers stand in for the SetupPages ones,
 * with a shorter wait.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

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
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.BLEDialogUtil;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.lp.ble.manager.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.settings.FeatureFlags;
import speaker.SpeakerBle;
import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * BLE setup when the speaker answers that the password is wrong (code 4): the failure
 * page names the wrong password, and Retry goes back to the password page, not to a new search.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSetupWrongPasswordTest {
    /**
     * Kept in a field so tearDown can stop the speaker even after a failed assertion; null if
     * creation never happened.
     */
    private StandInSpeaker speaker;

    /**
     * Resets the same process-wide state as the provisioning test (BLE dialog and manager, the
     * scan flag, the device list, the system property), so the order the two tests run in does not
     * matter.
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
    public void aWrongPasswordShowsItsFailureAndRetryAsksForThePasswordAgain() throws Exception {
        // Reset again before use, so leftovers from an earlier test in the JVM cannot show a
        // dialog or a device here.
        BLEDialogUtil.INSTANCE.reset();
        UpnpDeviceManager.getInstance().clear();
        FeatureFlags.useBleServiceScan = true;
        Application app = RuntimeEnvironment.getApplication();
        // With these permissions granted and the Bluetooth LE feature, location and adapter turned
        // on, the search page can scan without stopping on a prompt or a disabled service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The phone is on StandInHome, the network whose credentials the app sends to the speaker
        // after the password is typed.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("StandInHome");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf(SpeakerBle.adapter()).setEnabled(true);
        speaker = new StandInSpeaker("Den").start();
        SpeakerSetup.enterApMode(speaker);
        // The speaker is advertised over Bluetooth as Den-Setup at the given address.
        SpeakerBle ble = new SpeakerBle(speaker, "Den-Setup", "00:22:6C:01:02:64");
        StandInDiscovery.bind(speaker);

        // Built without an intent and moved straight to LINK_BLE3_SEARCH with showStep, so the
        // model list, power-on and indicator pages are skipped.
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_SEARCH);
        // advertise is wrapped because BooleanSupplier cannot throw checked exceptions; a failure
        // ends the wait with an unchecked exception.
        assertTrue(until(() -> {
            try {
                return ble.advertise();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        // The offer counts only once a popup exists and is showing; the connect button is then
        // clicked inside that popup's content view.
        assertTrue(until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        offer.getContentView().findViewById(R.id.btn_connect).performClick();
        // The password page appears only after the Bluetooth connection is made, so reaching it
        // also confirms the connect step worked.
        assertTrue(until(() -> current(activity) instanceof FragBLELink3InputPWD));
        Fragment page = current(activity);
        ((EditText) page.requireView().findViewById(R.id.et_pwd)).setText("not-the-password");
        page.requireView().findViewById(R.id.btn_next).performClick();

        assertTrue("the failure page opens", until(() -> current(activity) instanceof FragBLELink3ConnectFailed));
        Fragment failed = current(activity);
        // The message is compared with the string resource itself, so the check holds in whatever
        // locale the resources resolve to.
        assertEquals(app.getString(R.string.BLE_The_password_you_entered_is_incorrect),
                ((TextView) failed.requireView().findViewById(R.id.tv_message)).getText().toString());
        // After the rejected password the speaker's joined network is expected to be empty.
        assertEquals("", SpeakerSetup.joined(speaker.state));

        // Retry must lead back to the password page; if it led to the search page, the wait below
        // would time out and the assertion would fail.
        failed.requireView().findViewById(R.id.btn_retry).performClick();
        assertTrue("retry asks for the password again", until(() -> current(activity) instanceof FragBLELink3InputPWD));
    }

    /**
     * Goes through the fragments in FragmentManager order and keeps the last visible one. It
     * returns null when none is visible, so instanceof checks on the result are then false.
     */
    private static Fragment current(LinkDeviceAddActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Runs the main looper (its clock included) until the condition holds, for at most about 40 s. */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Each pass moves the looper clock by 100 ms and sleeps 20 ms of real time, so 400 passes
        // give the app about 40 s of clock in at least 8 s of real time.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
