package listener;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout listener whose three callbacks do nothing; subclasses override the ones they need.
 */
public class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
