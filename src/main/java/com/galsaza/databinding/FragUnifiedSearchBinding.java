/*
 * Binds the frag_unified_search layout, a LinearLayout root holding a ClearEditText input, a
 * RecyclerView, a SwipeRefreshLayout, a TabLayout and a cancel text. Unlike the other bindings
 * here it has no nested header binding, so bind performs five flat lookups and then calls the
 * constructor. inflate and bind share one contract: a complete binding or an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ClearEditText;

/**
 * A view binding class for the layout R.layout.frag_unified_search.
 */
public final class FragUnifiedSearchBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final LinearLayout rootView;

  public final ClearEditText etInput;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refresh;

  public final TabLayout tabLayout;

  public final TextView tvCancel;

  private FragUnifiedSearchBinding(LinearLayout rootView, ClearEditText etInput,
      RecyclerView recyclerView, SwipeRefreshLayout refresh, TabLayout tabLayout,
      TextView tvCancel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks et_input, recyclerView, refresh, tabLayout and tv_cancel in that order; if both refresh
   * and tv_cancel are missing, the exception names refresh, because the search stops at the first
   * gap.
   */
  public static FragUnifiedSearchBinding bind(View view) {
    final int missingId;
    missingId: {
      ClearEditText etInput = ViewBindings.findChildViewById(view, R.id.et_input);
      if (etInput == null) {
        missingId = R.id.et_input;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (recyclerView == null) {
        missingId = R.id.recyclerView;
        break missingId;
      }

      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, R.id.refresh);
      if (refresh == null) {
        missingId = R.id.refresh;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
      if (tabLayout == null) {
        missingId = R.id.tabLayout;
        break missingId;
      }

      TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
      if (tvCancel == null) {
        missingId = R.id.tv_cancel;
        break missingId;
      }

      return new FragUnifiedSearchBinding((LinearLayout) view, etInput, recyclerView, refresh,
          tabLayout, tvCancel);
    }
    // getResourceName throws Resources.NotFoundException if the ID cannot be resolved; otherwise
    // the NullPointerException below carries the full resource name.
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragUnifiedSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragUnifiedSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is still passed so the root gets LayoutParams built by that parent, even when it
    // is not attached.
    View root = inflater.inflate(R.layout.frag_unified_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
