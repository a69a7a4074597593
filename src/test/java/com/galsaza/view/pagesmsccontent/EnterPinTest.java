/*
 * Binds the app's UPnP service to a StandInSpeaker, waits for discovery to yield its DeviceItem
 * and requests a token, then drives EnterPINActivity: the submit button stays disabled at three
 * digits and enables at four. After submit and the page finishing, it checks that the speaker
 * received a PIN containing the entered digits in neither of the two checked forms, that the
 * stored authorization for the device's uuid is "Bearer " plus the speaker's access token, and
 * that the device is marked as PIN-checked.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.utils.AuthTokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/** The PIN page sends the entered PIN (encrypted) and keeps the token the speaker gives. */
@RunWith(RobolectricTestRunner.class)
public class EnterPinTest {
    private StandInSpeaker speaker;
    private AndroidUpnpServiceImpl upnp;

    /**
     * Runs after the test even when it fails; the UPnP service is destroyed only if binding got
     * that far, then the speaker is stopped.
     */
    @After
    public void tearDown() {
        if (upnp != null) {
            upnp.onDestroy();
        }
        speaker.stop();
    }

    @Test
    public void pinIsSentAndTokenKept() throws Exception {
        speaker = new StandInSpeaker("Office").start();
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        AuthTokenUtils.INSTANCE.requestToken(device);

        EnterPINActivity page = Robolectric.buildActivity(EnterPINActivity.class).setup().get();
        TextView submit = page.findViewById(R.id.button);
        ((EditText) page.findViewById(R.id.edit_pin)).setText("123");
        assertFalse("three digits are not enough", submit.isEnabled());
        ((EditText) page.findViewById(R.id.edit_pin)).setText("1234");
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Finishing the page is the signal that the PIN round trip ended, so the speaker's stored
        // values are read only after it.
        assertTrue(StandInDiscovery.until(page::isFinishing));
        String pin = speaker.state.extra.get("p01:accessPin");
        assertNotNull("the speaker got the PIN", pin);
        assertFalse("not in plain text", pin.contains("1234") || pin.contains("31323334"));
        assertEquals("Bearer " + speaker.state.extra.get("p01:accessToken"), AuthTokenUtils.getAuthorization(device.devStatus.uuid));
        assertTrue(device.checkAccessPin);
    }
}
