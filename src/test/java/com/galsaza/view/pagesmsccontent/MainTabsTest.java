/*
 * Starts a StandInSpeaker and opens the main screen with MainScreen.open. It lays the window out
 * at a fixed 720 by 1280 and checks the tab bar's geometry and which page each named tab opens. It
 * then checks that two rounds of the mini player each reach the play control page. The speaker is
 * stopped in the finally block, so a failed assertion still releases it.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * From the launcher the main screen shows its named tabs, each tab opens its page, and the
 * mini player opens now playing (again on a second tap, when the play page's view is reused).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void launcherShowsNamedTabsAndTheMiniPlayerOpensNowPlaying() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            View window = screen.main.getWindow().getDecorView();
            // Measuring and laying out the decor view at an exact 720 by 1280 gives every width
            // and height read below fixed sizes to compare against.
            window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 720, 1280);
            ViewGroup bar = screen.main.findViewById(R.id.pagerindicator);
            for (int i = 0; i < bar.getChildCount(); i++) { // each tab takes its share of the bar and shows its title and icon
                View tab = bar.getChildAt(i);
                // The delta of 1 covers integer division: with, say, five tabs in a 720 pixel bar
                // the share is 720 / 5 = 144, but a width that doesn't divide evenly can leave a
                // tab one pixel off.
                assertEquals(bar.getWidth() / bar.getChildCount(), tab.getWidth(), 1);
                TextView title = tab.findViewById(R.id.tab_title);
                // The title must be at least as tall as its font size, and the tips view must have
                // some height, so neither line of the tab has collapsed.
                assertTrue(title.getTextSize() > 0 && title.getHeight() >= title.getTextSize() && tab.findViewById(R.id.tab_title_tips).getHeight() > 0);
            }
            assertTrue(screen.tab("Device") instanceof FragMenuContentRT);
            assertTrue(screen.tab("Browse") instanceof FragMenuContentLT);
            assertTrue(screen.tab("Search") instanceof FragMenuContentSearch);
            assertTrue(screen.tab("Settings") instanceof FragMenuContentSetting);
            assertTrue(screen.tab("Favorite") instanceof FragMenuContentFavorites);
            // finish() closes each now-playing activity before the next round, so the second
            // miniPlayer call has to open it again.
            for (int i = 0; i < 2; i++) {
                Activity nowPlaying = screen.miniPlayer();
                assertTrue(nowPlaying instanceof AllPlayControlActivity);
                // The play control activity holds the play page in playcontrol_container, and each
                // round requires FragMenuContentCT to be the fragment found there.
                assertTrue(((AllPlayControlActivity) nowPlaying).getSupportFragmentManager()
                        .findFragmentById(R.id.playcontrol_container) instanceof FragMenuContentCT);
                nowPlaying.finish();
            }
        } finally {
            speaker.stop();
        }
    }
}
