/*
 * Drives the EQ page of a running app screen against a speaker started with EQ switched on, and
 * checks each outcome in the speaker's own P05Commands state or in the page's widgets. Both tests
 * reach the page through MainScreen's device settings and its "eq_setting_new" row. The status
 * EQVersion entry decides which controls the tests use: "1.0" goes with the preset list and "2.0"
 * with the parametric filters and their gain dialog. Work the app does in the background shows up
 * only after the main looper is idled, so every wait alternates a short sleep with idling that
 * looper.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/** The settings menu's EQ row opens the EQ page, which lists the speaker's presets; a tapped preset is loaded on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class EqPresetTest {
    @Test
    public void tappedPresetIsLoaded() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den");
        // The version entry and eqOn are written before start() is called on the speaker, so the
        // speaker already holds them when the screen opens.
        speaker.state.extra.put("status:EQVersion", "1.0");
        P05Commands.of(speaker.state).eqOn = true;
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            // an EQ speaker's settings menu has the EQ row of its EQ page
            Activity page = screen.settingsRow(screen.deviceSettings(speaker), "eq_setting_new");
            tapRock(page.findViewById(R.id.rv_eq_preset));
            // Polls up to 50 times at 100 ms, about 5 seconds, until the speaker records Rock as
            // its loaded preset. Each pass idles the main looper so the app's queued replies and
            // callbacks run.
            for (int i = 0; i < 50 && !"Rock".equals(P05Commands.of(speaker.state).presetName); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The loop ends quietly on timeout, so this assertion is what fails the test when the
            // preset never arrives.
            assertEquals("Rock", P05Commands.of(speaker.state).presetName);
        } finally {
            // Try-with-resources closes the screen before this block runs, so the speaker stops
            // after the screen and also when opening or an assertion throws.
            speaker.stop();
        }
    }

    @Test
    public void downStepKeepsAHalfTypedNegativeGain() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den");
        speaker.state.extra.put("status:EQVersion", "2.0");
        P05Commands.of(speaker.state).eqOn = true;
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            Activity page = screen.settingsRow(screen.deviceSettings(speaker), "eq_setting_new");
            View parametric = page.findViewById(R.id.rb_peq);
            // The button is marked pressed as a touch would leave it, then clicked to switch the
            // page to the parametric filter list.
            parametric.setPressed(true);
            parametric.performClick();
            RecyclerView filters = page.findViewById(R.id.rv_peq);
            // Keeps going until a filter row exists and a dialog has appeared. A RecyclerView
            // creates its child rows only during layout, so each pass measures and lays out the
            // list at exactly 720 by 2000. Each pass also clicks the first row's gain once a row
            // exists.
            for (int i = 0; i < 50 && (filters.getChildCount() == 0 || ShadowDialog.getLatestDialog() == null); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                filters.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                filters.layout(0, 0, 720, 2000);
                if (filters.getChildCount() > 0) {
                    filters.getChildAt(0).findViewById(R.id.tv_gain).performClick();
                }
            }
            Dialog gainDialog = ShadowDialog.getLatestDialog();
            assertNotNull("no gain dialog", gainDialog);
            // the user starts typing a negative gain and taps the down step
            EditText gain = gainDialog.findViewById(R.id.ed_value_gain);
            // A lone "-" is what a user has typed just before the digits of a negative gain.
            gain.setText("-");
            gainDialog.findViewById(R.id.iv_down_gain).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the down step the text must still be exactly "-", not replaced by a number.
            assertEquals("-", gain.getText().toString());
        } finally {
            speaker.stop();
        }
    }

    /**
     * Finds the preset row whose vtitle reads Rock and clicks its vlayout view, retrying for about
     * 5 seconds while presets load. Each pass lays the list out again so rows get bound.
     * contentEquals compares the CharSequence from getText without converting it. If several rows
     * read Rock, the last one wins.
     */
    private static void tapRock(RecyclerView presets) throws InterruptedException {
        View rock = null;
        for (int i = 0; i < 50 && rock == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            presets.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            presets.layout(0, 0, 720, 2000);
            for (int c = 0; c < presets.getChildCount(); c++) {
                TextView title = presets.getChildAt(c).findViewById(R.id.vtitle);
                if (title != null && "Rock".contentEquals(title.getText())) {
                    rock = presets.getChildAt(c).findViewById(R.id.vlayout);
                }
            }
        }
        // Fails with a clear message when no Rock row appeared within the retries.
        assertNotNull("no Rock row", rock);
        rock.performClick();
    }
}
