/*
 * Binds the tab pager fragment layout, whose LinearLayout root holds two TabLayouts, one named
 * fixed and one named scrollable, and an XViewPager. bind resolves all three by ID before building
 * the holder. Callers therefore get either every view or a NullPointerException naming the first
 * missing ID.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zentalia.ixbenix.common.widget.XViewPager;

import com.galsaza.triangle.R;

public final class CommonFragmentTabPagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout fixedTabLayout;

  public final TabLayout scrollableTabLayout;

  public final XViewPager viewPager;

  private CommonFragmentTabPagerBinding(LinearLayout rootView, TabLayout fixedTabLayout,
      TabLayout scrollableTabLayout, XViewPager viewPager) {
    this.rootView = rootView;
    this.fixedTabLayout = fixedTabLayout;
    this.scrollableTabLayout = scrollableTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonFragmentTabPagerBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  public static CommonFragmentTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_fragment_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonFragmentTabPagerBinding bind(View rootView) {
    int id;
    // Lookups run in the order fixedTabLayout, scrollableTabLayout, viewPager; if several are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.fixedTabLayout;
      TabLayout fixedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedTabLayout == null) {
        break missingId;
      }

      id = R.id.scrollableTabLayout;
      TabLayout scrollableTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      XViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of another type
      // that has all three children fails with a ClassCastException, not with the missing-ID
      // message.
      return new CommonFragmentTabPagerBinding((LinearLayout) rootView, fixedTabLayout,
          scrollableTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
