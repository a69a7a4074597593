package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.galsaza.app.Splash2Activity;
import com.galsaza.triangle.R;
import com.zentalia.baseui.RootFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 1: the splash opens the main page, which shows its tabs and mini player; the tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class Job01MainTabsTest {
    @Test
    public void splashOpensMainAndTabsSwitch() {
        FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        boolean mainStarted = false;
        for (android.content.Intent i; (i = Shadows.shadowOf(splash).getNextStartedActivity()) != null; ) {
            mainStarted |= MusicContentPagersActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue("splash starts the main page", mainStarted);

        MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.pagerAdapter.getCount());
        assertEquals(83, main.currentTabId);
        assertTrue(main.tabs.get(main.viewPager.getCurrentItem()).fragment instanceof FragMenuContentRT);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ct_btm_content) instanceof FragMenuContentCTBottom);
        assertNotNull(main.findViewById(R.id.pagerindicator));

        main.selectTabById(82);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(82, main.currentTabId);
        Fragment browse = main.tabs.get(main.viewPager.getCurrentItem()).fragment;
        assertTrue(browse instanceof RootFragment || browse instanceof FragMenuContentLT);
    }
}
