/*
 * Opens the container activity on the instructions fragment and clicks its open button twice. The
 * first time, the target package is absent, and the test expects a view intent to its store page
 * while the page stays open. It then registers a launcher activity for the package and expects the
 * second click to launch that package and finish the page.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The connect-style service's instructions (CA "spotify_instructions") open the service's
 * own app when it is installed, and its store page when it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectInstructionsTest {

    private static final String APP = "com.spotify.music";

    private static ContainerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "spotify_instructions");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling the main looper runs the work left pending by setup, so the button exists and is
        // wired before it is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_open).performClick();
        return page;
    }

    @Test
    public void openButtonLaunchesTheAppOrItsStorePage() {
        ContainerActivity page = open();
        Intent store = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address ends with id= followed by the package name, the form of a store
        // details link.
        assertTrue(store.getDataString().endsWith("id=" + APP));
        assertFalse(page.isFinishing());

        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(APP, APP + ".MainActivity");
        // The shadow package manager now knows a MAIN/LAUNCHER activity for the package, so the
        // lookup of a launch intent for it succeeds on the second open.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        page = open();
        Intent launched = Shadows.shadowOf(page).getNextStartedActivity();
        // The launch intent may name the package through its component or only through its package
        // field, so either form is accepted.
        assertEquals(APP, launched.getComponent() != null ? launched.getComponent().getPackageName() : launched.getPackage());
        assertTrue(page.isFinishing());
    }
}
