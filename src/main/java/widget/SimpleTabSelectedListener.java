package widget;

import com.google.android.material.tabs.TabLayout;

/** A tab listener that hears only what it overrides (usually the tab chosen). */
public interface SimpleTabSelectedListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
