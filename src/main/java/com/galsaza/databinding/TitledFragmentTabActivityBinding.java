/*
 * Binds the titled_fragment_tab_activity layout, a LinearLayout holding a pager and its title
 * indicator typed as RUDY_ViewPagerCompat and RUDY_TitleIndicator. Both inflate overloads reach
 * bind. bind finds pager first and pagerindicator second, then either builds the instance or
 * throws naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

public final class TitledFragmentTabActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  private TitledFragmentTabActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RUDY_ViewPagerCompat pager, @NonNull RUDY_TitleIndicator pagerindicator) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerindicator = pagerindicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledFragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledFragmentTabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the LinearLayout root; attaching, if asked, happens
    // afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.titled_fragment_tab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledFragmentTabActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pager;
      // findChildViewById is generic, so its result is assigned straight to RUDY_ViewPagerCompat;
      // a view with this id of another type fails with ClassCastException here, not with the
      // missing-view error.
      RUDY_ViewPagerCompat pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerindicator;
      RUDY_TitleIndicator pagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerindicator == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a LinearLayout for the cast to pass.
      return new TitledFragmentTabActivityBinding((LinearLayout) rootView, pager, pagerindicator);
    }
    // If both views are absent, only pager is named, because its failed lookup ends the block
    // before pagerindicator is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
