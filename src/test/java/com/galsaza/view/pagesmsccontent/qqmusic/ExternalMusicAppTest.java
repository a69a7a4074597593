/*
 * Checks the page shown before an external music app opens. Its don't-show-again button clears a
 * static flag read by Browse, and Next launches the installed app and finishes the page. The flag
 * is captured when the test instance is created and restored after each test.
 */
package com.galsaza.view.pagesmsccontent.qqmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentLT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The "ready to play" page before an external music app (QQplayReadyActivity) opens the
 * installed app on Next, and "don't show again" is kept for Browse.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalMusicAppTest {

    private static final String APP = "com.tencent.qqmusic";
    /**
     * JUnit builds a new instance per test, so this captures the flag before any test changes it.
     */
    private final boolean shown = FragMenuContentLT.showQQPlayReady;

    @After
    public void restore() {
        FragMenuContentLT.showQQPlayReady = shown;
    }

    @Test
    public void nextOpensTheInstalledApp() {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(APP, APP + ".MainActivity");
        // Registering an activity with a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch intent for the app's package, as if it were installed.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

        QQplayReadyActivity page = Robolectric.buildActivity(QQplayReadyActivity.class).setup().get();
        // Runs work the activity posted during setup, so the buttons are ready before they are
        // clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.qqplay_ready_again).performClick();
        assertFalse(FragMenuContentLT.showQQPlayReady);
        page.findViewById(R.id.qqplay_ready_next).performClick();
        Intent launched = Shadows.shadowOf(page).getNextStartedActivity();
        // The launch intent may name an explicit component or only a package; either way the
        // package must be the app's.
        assertEquals(APP, launched.getComponent() != null ? launched.getComponent().getPackageName() : launched.getPackage());
        // Next also closes the page, so returning does not land on it again.
        assertTrue(page.isFinishing());
    }
}
