package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.adapter.WifiApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * The network step of smart-config setup: a secured network needs a password of at
 * least 5 characters before anything goes to the speaker; an open network is joined without one.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectNetworkPasswordRulesTest {
    private StandInSpeaker speaker;
    private ListView list;
    /**
     * Wall-clock time at the start of setUp. The short-password test sleeps until 2100 ms past it,
     * so after 600 ms of setup it sleeps 1500 ms.
     */
    private long started;

    @Before
    public void setUp() throws Exception {
        started = System.currentTimeMillis();
        speaker = new StandInSpeaker("Nook").start();
        SpeakerSetup.enterApMode(speaker);
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Nook";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        activity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK);
        // Two rows are required because the tests pick StandInHome and StandInGuest. The lookup
        // repeats inside the poll because the list view and its adapter exist only after the step
        // is shown.
        assertTrue("the speaker's networks are listed", until(() -> {
            list = activity.findViewById(R.id.vlist);
            return list != null && list.getAdapter() instanceof WifiApListAdapter && list.getAdapter().getCount() >= 2;
        }));
    }

    @After
    public void tearDown() {
        // selectedDevice lives on the static application instance, so it is cleared to keep this
        // speaker from reaching later tests in the same JVM.
        WAApplication.sInstance.selectedDevice = null;
        speaker.stop();
    }

    private void pick(String ssid) {
        List<ApScanItem> items = ((WifiApListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            // Rows hold the SSID in encoded form, so each one is decoded before comparing. The
            // first match is clicked and the method returns; no match fails the test.
            if (ssid.equals(SsidUtils.decode(items.get(i).SSID))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(ssid + " is not listed");
    }

    @Test
    public void aShortPasswordIsRefusedAndNothingIsSent() throws Exception {
        pick("StandInHome");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a secured network asks for its password", dialog);
        ((EditText) dialog.findViewById(R.id.upnp_psd_inputer)).setText("abcd");
        // The app shows no toast in its first 2 s (WAApplication.showToast).
        Thread.sleep(Math.max(0, 2100 - (System.currentTimeMillis() - started)));
        dialog.findViewById(R.id.upnp_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertTrue(texts(toast.getView()).contains(RuntimeEnvironment.getApplication()
                .getString(R.string.adddevice_Password_length_needs_to_be_at_least_5_characters)));
        // Half a second lets any join sent by the confirm reach the speaker before the empty
        // connect state is taken as proof that none was sent.
        Thread.sleep(500);
        assertEquals("no join reaches the speaker", "", SpeakerSetup.connectState(speaker.state));
    }

    @Test
    public void anOpenNetworkIsJoinedWithoutAPassword() throws Exception {
        pick("StandInGuest");
        assertTrue("the speaker joins the open network", until(() -> "StandInGuest".equals(SpeakerSetup.joined(speaker.state))));
    }

    /**
     * Collects a view tree's text depth first. A TextView gives its own text, a group gives each
     * child's text followed by a newline, and any other view gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return b.toString();
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms, about 10 s. The looper is drained before each check
        // so posted UI work is seen, and false on timeout lets the caller's assertTrue fail.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
