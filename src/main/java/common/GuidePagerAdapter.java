package common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The first-run guide's page adapter, as guide.GuidePagerAdapter.
 */
public class GuidePagerAdapter extends guide.GuidePagerAdapter {
    public GuidePagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, pages);
    }
}
