/*
 * Builds the alert through its builder with a message, button texts and an OK listener, and shows
 * it on a Robolectric activity. It then checks the bound views, the centred window and the hidden
 * title row. OK calls the listener and then closes the dialog; Cancel closes it without calling
 * anything.
 */
package com.zentalia.ixbenix.common.widget.dialog.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.zentalia.ixbenix.common.databinding.CommonDialogAlertBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The common pages' alert (e.g. the shared-folder prompts): its texts, OK and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    /**
     * A fresh activity for each test, built in setUp.
     */
    private Activity activity;
    /**
     * Records each OK listener call. JUnit makes a new instance for each test, so every test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both tests use this same dialog, which has no title and no cancel listener.
     */
    private AlertDialog show() {
        AlertDialog dialog = AlertDialog.builder(activity)
                .message("Remove this shared folder?")
                .cancelText("Cancel")
                .okText("Remove")
                .okListener(v -> calls.add("ok"))
                .show();
        // Runs the main-looper tasks queued by show, so the views and window checked afterwards
        // are settled.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void showsTheTextsCenteredAndOkReportsThenCloses() {
        AlertDialog dialog = show();
        CommonDialogAlertBinding b = dialog.getViewBinding();
        assertTrue(dialog.isShowing());
        assertEquals("Remove this shared folder?", b.message.getText().toString());
        assertEquals("Cancel", b.noBtn.getText().toString());
        assertEquals("Remove", b.okBtn.getText().toString());
        // No title was given, so the title row is hidden.
        assertEquals(View.GONE, b.titleContainer.getVisibility());
        // The window's layout gravity is centre, not bottom.
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);

        b.okBtn.performClick();
        // Exactly one call: the listener ran once, before the dialog closed.
        assertEquals("[ok]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutReporting() {
        AlertDialog dialog = show();
        // Cancel has no listener of its own, so only the close is expected.
        dialog.getViewBinding().noBtn.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }
}
