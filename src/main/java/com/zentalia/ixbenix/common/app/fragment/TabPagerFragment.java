/*
 * Builds a tab page: onInitView asks the subclass for its pages through createFragments(), hands
 * them to a FragmentAdapter on the view pager, then shows exactly one of the layout's two tab rows
 * and ties it to the pager. The page count decides which row is used. getPages() returns an empty
 * list until onInitView has run.
 */
package com.zentalia.ixbenix.common.app.fragment;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.zentalia.ixbenix.common.app.XFragment;
import com.zentalia.ixbenix.common.app.fragment.adapter.FragmentAdapter;
import com.zentalia.ixbenix.common.databinding.CommonFragmentTabPagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A common-kit page of tabs, one page each (createFragments()). Up to four tabs share the width
 * (fixed row); more scroll.
 */
public abstract class TabPagerFragment<T extends FragmentAdapter.TabPage> extends XFragment<CommonFragmentTabPagerBinding> {
    /**
     * Tab count up to which the fixed tab row is used.
     */
    static final int MAX_FIXED_TABS = 4;
    private List<T> pages = new ArrayList<>();

    public TabPagerFragment() {
        super(CommonFragmentTabPagerBinding.class);
    }

    public abstract ArrayList<T> createFragments();

    public List<T> getPages() {
        return pages;
    }

    @Override
    public void onInitView(CommonFragmentTabPagerBinding viewBinding) {
        super.onInitView(viewBinding);
        // Replaces the initial empty list, so getPages() reflects the created pages only from here
        // on.
        pages = createFragments();
        viewBinding.viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(), pages));
        // With 4 pages this is true and the fixed row is shown; with 5 it is false and the
        // scrollable row is used.
        boolean fixed = pages.size() <= MAX_FIXED_TABS;
        TabLayout tabs = fixed ? viewBinding.fixedTabLayout : viewBinding.scrollableTabLayout;
        TabLayout unused = fixed ? viewBinding.scrollableTabLayout : viewBinding.fixedTabLayout;
        unused.setVisibility(View.GONE);
        tabs.setVisibility(View.VISIBLE);
        tabs.setTabMode(fixed ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // The adapter is set above first, so the tabs take their count and titles from it.
        tabs.setupWithViewPager(viewBinding.viewPager);
    }
}
