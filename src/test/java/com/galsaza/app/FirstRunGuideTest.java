/*
 * Checks the first-run guide on two paths. The first test follows the launch intent through
 * MainScreen.build, which sets up each Activity and idles the main looper so the Activities it
 * starts are queued on its shadow. It then moves to the last of four pages, taps the start button
 * and checks the saved guide flag, the guide finishing and the Activity it starts. The second test
 * builds the guide directly, recreates it on its last page and checks that a resumed page still
 * shows the button.
 */
package com.galsaza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.galsaza.service.UpnpDeviceManager;

/**
 * On the first start the launcher opens the first-run guide; its last page's start button
 * records the guide as done and opens device setup.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {

    @Test
    public void firstStartShowsGuideWhoseStartOpensSetup() {
        // Setup opens only while no speaker is listed; the list is static and other tests fill it.
        UpnpDeviceManager.getInstance().clear();
        // Marks the guide as not done so the launch takes the first-run path; MainScreen.open sets
        // it back to done for its own tests.
        AppFirstTimeSessions.saveGuideStatus(false);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = MainScreen.build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent opened = null;
        // Drains every started intent; the last one tagged for the guide is kept and the others
        // are ignored.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if ("first_guide_wiimhome".equals(i.getStringExtra("FRAGMENT_TAG"))) opened = i;
        }
        assertNotNull("the guide opens", opened);
        Activity guide = MainScreen.build(opened);
        assertTrue(guide instanceof ContainerActivity);

        ViewPager pager = guide.findViewById(R.id.viewpager_img);
        // Four pages, so index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());
        // false switches pages without scrolling, and the idle lets the page's fragment create its
        // view.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        // The pager also keeps neighbouring pages alive, so every GuidePager with a view is
        // checked and only a visible button is taken.
        for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (f instanceof GuidePager && f.getView() != null) {
                View b = f.getView().findViewById(R.id.btn_start);
                if (b.getVisibility() == View.VISIBLE) start = b;
            }
        }
        assertNotNull("the last guide page shows the start button", start);
        // Still false before the click, so the true afterwards comes from the start button.
        assertFalse(AppFirstTimeSessions.getGuideStatus());
        start.performClick();

        assertTrue(AppFirstTimeSessions.getGuideStatus());
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        // The guide's start hands over to device setup.
        assertEquals(LinkDeviceAddActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideTurnedOnItsLastPageStillShowsTheStartButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "first_guide_wiimhome");
        // setup() takes the Activity through create, start and resume before the pager is moved.
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager_img)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate(); // the phone is turned on the last page
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new Activity, so it is fetched again from the controller.
        FragmentActivity guide = controller.get();
        ((ViewPager) guide.findViewById(R.id.viewpager_img)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        boolean start = false;
        for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
            // Only resumed pages count; any one of them showing the button passes.
            if (f instanceof GuidePager && f.isResumed()) {
                start |= f.getView().findViewById(R.id.btn_start).getVisibility() == View.VISIBLE;
            }
        }
        assertTrue("the last guide page still shows the start button", start);
    }
}
