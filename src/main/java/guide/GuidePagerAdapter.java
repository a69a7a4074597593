/*
 * Serves a fixed list of guide fragments to a ViewPager, one per position.
 */
package guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the first-run guide: one fragment a page, in the given order.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> pages) {
        // With this behavior, only the visible page is resumed, and the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages. getItem itself does not check the list for null.
        return pages == null ? 0 : pages.size();
    }
}
