/*
 * Adapts a list of TabPage objects to a FragmentPagerAdapter: the count comes from the list size,
 * and each position yields that page's fragment and title.
 */
package com.zentalia.ixbenix.common.app.fragment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tab pager: each page gives its fragment and its tab title. */
public class FragmentAdapter<T extends FragmentAdapter.TabPage> extends FragmentPagerAdapter {

    public interface TabPage {
        Fragment getFragment();

        String getTitle();
    }

    /**
     * A private copy, so later changes to the caller's list do not change the count the pager
     * sees.
     */
    private final List<T> pages = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<T> pages) {
        // Only the page in view is moved to the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list gives an adapter with zero pages.
        if (pages != null) {
            this.pages.addAll(pages);
        }
    }

    public T getPage(int position) {
        return pages.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
