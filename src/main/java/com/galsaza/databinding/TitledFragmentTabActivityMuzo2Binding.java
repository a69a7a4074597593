/*
 * Binds the views of the titled_fragment_tab_activity_muzo2 layout, whose root is a FrameLayout,
 * to typed final fields. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up the pager, its indicator and the header by id, and builds the binding only when all
 * three are found; otherwise it throws with the missing view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitledFragmentTabActivityMuzo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  @NonNull
  public final LinearLayout vminiheader;

  private TitledFragmentTabActivityMuzo2Binding(@NonNull FrameLayout rootView,
      @NonNull RUDY_ViewPagerCompat pager, @NonNull RUDY_TitleIndicator pagerindicator,
      @NonNull LinearLayout vminiheader) {
    this.rootView = rootView;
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
  public static TitledFragmentTabActivityMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, while false stops the
    // inflater from attaching. Attaching is done below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.titled_fragment_tab_activity_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A break skips the constructor and reaches the throw with id still set to the failed lookup.
    // For example, if pager and vminiheader were both absent, the message names pager.
    missingId: {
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

      // The root cast throws ClassCastException unless the view passed in is a FrameLayout.
      return new TitledFragmentTabActivityMuzo2Binding((FrameLayout) rootView, pager, pagerindicator,
          vminiheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
