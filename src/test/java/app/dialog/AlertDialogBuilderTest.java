/*
 * Drives an AlertDialogBuilder on a Robolectric activity and records which listener method each
 * button click reaches. setUp installs a listener that appends "confirm" or "cancel" to a shared
 * list and checks that the dialog handed back is the one under test. Only the cancel branch
 * dismisses, so the listener, not the button, decides whether the dialog closes. Buttons are found
 * by their visible text through a recursive walk of the window's view tree, then clicked, and the
 * main looper is idled before the asserts.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Confirm dialogs of the upgrade, light and BLE pages: which button reports what. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {
    private AlertDialogBuilder dialog;
    /**
     * Listener calls in arrival order, compared through List.toString, e.g. "[confirm, cancel]".
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AlertDialogBuilder(activity);
        dialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog d) {
                assertSame(dialog, d);
                calls.add("confirm");
            }

            @Override
            public void onCancel(Dialog d) {
                assertSame(dialog, d);
                calls.add("cancel");
                // The first test relies on this: after confirm the dialog is still showing, after
                // cancel it is not.
                d.dismiss();
            }
        });
    }

    private Button button(String text) {
        return findButton(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first walk that returns the first visible Button whose text matches exactly, or null
     * if none does. Skipping hidden buttons lets a button that setTitleAndButton hid read as
     * absent.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstButtonConfirmsSecondCancelsAndTheListenerDecidesOnClosing() {
        dialog.setButtons("Binding Device", "Cancel");
        dialog.setMessage("Need to re-Binding Device after renaming");
        dialog.show();

        button("Binding Device").performClick();
        // Runs whatever the click posted to the main thread, so the listener has been called
        // before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals("[confirm]", calls.toString());
        assertEquals(true, dialog.isShowing());

        button("Cancel").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[confirm, cancel]", calls.toString());
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void titleAndButtonLeavesOneConfirmButton() {
        dialog.setTitleAndButton("", "I know");
        dialog.show();
        // Null here means no visible button with that text, so only the confirm button remains.
        assertEquals(null, button("Cancel"));
        button("I know").performClick();
        assertEquals("[confirm]", calls.toString());
    }
}
