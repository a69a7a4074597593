/*
 * Binds the views of the titled_fragment_tab_activity_muzo2_new layout, whose root is a
 * FrameLayout, to typed final fields: a bottom RelativeLayout, the pager, its indicator and the
 * header. Both inflate overloads inflate that layout and call bind. bind finds each view by id in
 * a fixed order and builds the binding only if all four exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitledFragmentTabActivityMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  @NonNull
  public final LinearLayout vminiheader;

  private TitledFragmentTabActivityMuzo2NewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llBottom, @NonNull RUDY_ViewPagerCompat pager,
      @NonNull RUDY_TitleIndicator pagerindicator, @NonNull LinearLayout vminiheader) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.pager = pager;
    this.pagerindicator = pagerindicator;
    this.vminiheader = vminiheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the layout parameters fit it. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.titled_fragment_tab_activity_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2NewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      // The cast runs before the null check, so a view found under this id but of another type
      // throws ClassCastException instead of being reported missing.
      RelativeLayout llBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pager;
      RUDY_ViewPagerCompat pager = (RUDY_ViewPagerCompat) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerindicator;
      RUDY_TitleIndicator pagerindicator = (RUDY_TitleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerindicator == null) {
        break missingId;
      }

      id = R.id.vminiheader;
      LinearLayout vminiheader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vminiheader == null) {
        break missingId;
      }

      return new TitledFragmentTabActivityMuzo2NewBinding((FrameLayout) rootView, llBottom, pager,
          pagerindicator, vminiheader);
    }
    // Reached only through a break, so id holds the lookup that failed. With ll_bottom present but
    // pager absent, the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
