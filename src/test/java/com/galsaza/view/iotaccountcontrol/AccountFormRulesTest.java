/*
 * Each test points the app's static account base URL at a StandInCloud and empties the stored
 * username and tokens, so no earlier sign-in carries over. Helpers open AccountLoginActivity on a
 * named page, fill its fields and tap its button. They then read back either the toast text or the
 * fragment now in the content container. The cloud's request log shows which input checks stop a
 * form before any request is sent.
 */
package com.galsaza.view.iotaccountcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cloud.StandInCloud;

/**
 * The vendor account's rules: the sign-in and sign-up forms check their input
 * before asking the account cloud and turn the cloud's error answers into the message or page
 * the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFormRulesTest {
    private StandInCloud cloud;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start();
        // baseUrl is static, so the previous value is kept here and restored in tearDown;
        // otherwise later tests would keep using this cloud.
        oldBase = IotEndpoints.baseUrl;
        IotEndpoints.baseUrl = cloud.url();
        IOTLocalPreference.Companion.saveUsername("");
        IOTLocalPreference.Companion.saveAccessToken("");
        IOTLocalPreference.Companion.saveRefreshToken("");
    }

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        cloud.stop();
    }

    /**
     * Polls for up to 5 s, idling the main looper and then sleeping 20 ms each round. It returns
     * the condition's final value, so a timeout gives false instead of throwing, and callers
     * choose whether to assert it.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** The app shows at most one toast in 2 s (from its start, too): each case starts clear. */
    private static void clearToasts() throws Exception {
        // The last toast time is held in a private field, so reflection is needed. Setting it to 0
        // puts the last toast far enough back that the next one is allowed, even just after
        // startup.
        java.lang.reflect.Field last = WAApplication.class.getDeclaredField("lastToastTime");
        last.setAccessible(true);
        last.setLong(WAApplication.sInstance, 0L);
        // Dropping earlier toasts makes getLatestToast see only what this case shows.
        ShadowToast.reset();
    }

    private static String toastText() throws InterruptedException {
        // A timeout is not an error here: when no toast appears the method returns null, and the
        // caller's assertion reports it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's own layout field vtitle, not from Toast's plain
        // message.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.vtitle)).getText().toString();
    }

    private static AccountLoginActivity open(String tag) {
        // The "FRAGMENT_TAG" extra picks the first page; this class uses "SIGN IN" and "SIGN UP".
        Intent intent = new Intent().putExtra("FRAGMENT_TAG", tag);
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
        // Idling commits the fragment transaction, so the page's fields exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment page(AccountLoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_content);
    }

    private String signIn(String name, String password) throws Exception {
        // Clearing first ensures the toast read below belongs to this attempt and is not held back
        // by an earlier one.
        clearToasts();
        AccountLoginActivity activity = open("SIGN IN");
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
        String shown = toastText();
        // Every sign-in case that goes through this helper expects a refusal, so the sign-in page
        // must still be shown.
        assertTrue(page(activity) instanceof FragIOTSignIn);
        return shown;
    }

    @Test
    public void signInRefusesShortPasswordsAndShowsTheCloudsRefusal() throws Exception {
        cloud.putAccount("tester@example.com", "secret123");
        cloud.putAccount("new@example.com", "secret123").confirmed = false;

        // Seven characters is too short: a toast appears and the cloud never receives a sign-in
        // POST.
        assertNotNull("a 7-character password is refused", signIn("tester@example.com", "secret1"));
        assertFalse(cloud.requests.contains("POST " + StandInCloud.ACCOUNT_SIGN_IN));

        // The cloud's own wording for a wrong password is replaced, any other refusal shown as sent.
        assertEquals("your email or password is incorrect", signIn("tester@example.com", "wrong-password"));
        assertEquals("User is not confirmed.", signIn("new@example.com", "secret123"));
        assertEquals("", IOTLocalPreference.Companion.getAccessToken());
    }

    @Test
    public void signInTakesTheNameWithoutTheSpaceAKeyboardAdds() throws Exception {
        cloud.putAccount("tester@example.com", "secret123");
        AccountLoginActivity activity = open("SIGN IN");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("tester@example.com ");
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("secret123");
        activity.findViewById(R.id.btn_sign_in).performClick();
        // The account was stored without the trailing space, so a stored access token shows the
        // typed name was trimmed before sign-in.
        assertTrue(waitFor(() -> !IOTLocalPreference.Companion.getAccessToken().isEmpty()));
    }

    private AccountLoginActivity signUp(String username, String email) throws Exception {
        clearToasts();
        AccountLoginActivity activity = open("SIGN UP");
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        activity.findViewById(R.id.btn_sign_up).performClick();
        // Only one idle happens here; cases that need the cloud's answer wait with waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signUpRoutesByTheAccountsStateAtTheCloud() throws Exception {
        cloud.putAccount("taken@example.com", "secret123");
        cloud.putAccount("pending@example.com", "secret123").confirmed = false;

        // An address without "@" is refused on the device: a toast appears, the page stays, and no
        // lookup GET reaches the cloud.
        AccountLoginActivity bad = signUp("someone", "someone-at-example.com");
        assertNotNull("an invalid e-mail is refused", toastText());
        assertTrue(page(bad) instanceof FragIOTSignUp);
        assertFalse(cloud.requests.contains("GET " + StandInCloud.ACCOUNT_LOOKUP));

        // An unknown address goes to the choose-password page.
        AccountLoginActivity unknown = signUp("fresh@example.com", "fresh@example.com");
        assertTrue("a new user chooses a password", waitFor(() -> page(unknown) instanceof FragIOTInputPassword));

        // An unconfirmed account goes to the verification page, and a new code is mailed to it.
        AccountLoginActivity pending = signUp("pending@example.com", "pending@example.com");
        assertTrue("an unconfirmed user confirms the code", waitFor(() -> page(pending) instanceof FragIOTVerification));
        assertTrue("a new code is mailed", waitFor(() -> cloud.codeSentTo("pending@example.com") != null));

        AccountLoginActivity taken = signUp("taken@example.com", "taken@example.com");
        // The expected text comes from the same localization call, so the check holds in any app
        // language.
        assertEquals(app.lang.ThemeUtils.getLocalizedText("User already exists. Please sign in."), toastText());
        assertTrue(page(taken) instanceof FragIOTSignUp);
    }

    @Test
    public void signUpTakesTheUsernameWithoutTheSpaceAKeyboardAdds() throws Exception {
        cloud.putAccount("taken", "secret123");
        // The trailing space is dropped, so "taken " matches the stored "taken" and is refused as
        // existing.
        AccountLoginActivity taken = signUp("taken ", "taken@example.com");
        assertEquals(app.lang.ThemeUtils.getLocalizedText("User already exists. Please sign in."), toastText());
        assertTrue(page(taken) instanceof FragIOTSignUp);
    }
}
