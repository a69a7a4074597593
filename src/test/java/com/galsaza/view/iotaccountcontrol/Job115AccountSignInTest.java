package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.StandInCloud;

/**
 * Job 115: the account page's sign-in: a wrong password keeps the user on the page with no token;
 * the right one stores the account cloud's tokens and moves on to adding the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class Job115AccountSignInTest {
    private StandInCloud cloud;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start();
        oldBase = IotEndpoints.baseUrl;
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
        IOTLocalPreference.Companion.saveUsername("");
        IOTLocalPreference.Companion.saveAccessToken("");
    }

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void signsInWithTheRightPasswordOnly() throws Exception {
        Intent intent = new Intent().putExtra("FRAGMENT_TAG", "SIGN IN");
        ActivityController<AccountLoginActivity> controller =
                Robolectric.buildActivity(AccountLoginActivity.class, intent).setup();
        AccountLoginActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.activity_content);
        assertTrue(page instanceof FragIOTSignIn);

        ((EditText) activity.findViewById(R.id.edit_name)).setText("tester@example.com");
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("wrong-password");
        activity.findViewById(R.id.btn_sign_in).performClick();
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", IOTLocalPreference.Companion.getAccessToken());

        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("secret123");
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertTrue(waitFor(() -> !IOTLocalPreference.Companion.getAccessToken().isEmpty()));
        assertTrue(IOTLocalPreference.Companion.getAccessToken().startsWith("access-"));
        assertEquals("tester@example.com", IOTLocalPreference.Companion.getUsername());
        assertTrue(waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.activity_content) instanceof FragIOTSignIn)));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.activity_content));
        controller.pause().stop().destroy();
    }
}
