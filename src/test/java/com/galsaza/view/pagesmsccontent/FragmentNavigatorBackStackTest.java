/*
 * Builds a FragmentActivity holding a RootFragment whose child manager starts with a Home page,
 * stacks further pages on fragmentContainer with back-stack entries, and checks
 * FragmentNavigator's pops through the child manager's fragment list. setUp adds the root with
 * commitNow and then runs pending child transactions, so Home is in place before any page is
 * opened.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsaza.triangle.R;
import com.zentalia.baseui.RootFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * FragmentNavigator's back-stack rules for pages stacked in a RootFragment: popOne pops the top page
 * while the stack holds more than one, and closes the activity at the last page; popToSameType
 * pops every page above the first page of the caller's type.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentNavigatorBackStackTest {
    /**
     * Empty Fragment subclasses that differ only by type, which is what popToSameType compares.
     */
    public static class Home extends Fragment {
    }

    public static class Albums extends Fragment {
    }

    public static class Detail extends Fragment {
    }

    private FragmentActivity activity;
    private FragmentManager pages;
    private final Home home = new Home();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RootFragment root = new RootFragment();
        root.setChildFragment(home);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, root).commitNow();
        pages = root.getChildFragmentManager();
        pages.executePendingTransactions();
    }

    private void open(Fragment page) {
        // Each open adds one back-stack entry and runs it at once, so the fragment list is current
        // when the next page is stacked or the navigator is called.
        pages.beginTransaction().add(R.id.fragmentContainer, page).addToBackStack(null).commit();
        pages.executePendingTransactions();
    }

    @Test
    public void popOne_popsTheTopPageAndClosesTheActivityAtTheLast() {
        Albums albums = new Albums();
        open(albums);

        FragmentNavigator.popOne(albums);
        pages.executePendingTransactions();

        assertEquals(Arrays.asList(home), pages.getFragments());
        assertFalse(activity.isFinishing());

        // Home is now the only page, so this pop is expected to finish the activity instead of
        // popping.
        FragmentNavigator.popOne(home);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void popToSameType_popsThePagesAboveTheFirstOfItsType() {
        Albums albums = new Albums();
        open(albums);
        open(new Detail());
        Albums moreAlbums = new Albums();
        open(moreAlbums);

        // The stack is Home, Albums, Detail, Albums; the first Albums sits at index 1, so Detail
        // and the second Albums are popped, leaving Home and Albums.
        FragmentNavigator.popToSameType(moreAlbums);
        pages.executePendingTransactions();

        assertEquals(Arrays.asList(home, albums), pages.getFragments());
    }
}
