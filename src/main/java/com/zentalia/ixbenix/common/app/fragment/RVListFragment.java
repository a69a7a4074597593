package com.zentalia.ixbenix.common.app.fragment;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.app.XFragment;
import com.zentalia.ixbenix.common.app.fragment.adapter.FragmentAdapter;
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding;

/** A common-kit page that is one list; it can also be a tab of a tab pager (titled getPageTitle()). */
public abstract class RVListFragment extends XFragment<CommonFragmentRvListBinding>
        implements FragmentAdapter.TabPage {

    public RVListFragment() {
        super(CommonFragmentRvListBinding.class);
    }

    /** The page's title; empty unless a subclass names one. */
    public String getPageTitle() {
        return "";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        return getPageTitle();
    }
}
