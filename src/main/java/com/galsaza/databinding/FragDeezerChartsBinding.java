/*
 * Binds the frag_deezer_charts layout, whose root is a LinearLayout holding a tab RadioGroup, a
 * FrameLayout container and an included header. inflate builds the tree and passes it to bind.
 * bind finds the three children in a fixed order and wraps the header in an
 * ItemNavigationBarBinding. It throws on the first child that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDeezerChartsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Empty container inside the layout, exposed so other code can place content in it.
   */
  public final FrameLayout deezerChartsContainer;

  public final RadioGroup rgTab;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerChartsBinding(LinearLayout rootView,
      FrameLayout deezerChartsContainer, RadioGroup rgTab,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.deezerChartsContainer = deezerChartsContainer;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDeezerChartsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDeezerChartsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout parameters here; attachToParent triggers addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerChartsBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.deezer_charts_container;
      FrameLayout deezerChartsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerChartsContainer == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped only once the header is known to exist.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Unlike the RelativeLayout-rooted screens, this root is cast to LinearLayout, so any other
      // root type throws ClassCastException.
      return new FragDeezerChartsBinding((LinearLayout) rootView, deezerChartsContainer, rgTab,
          binding_vheader);
    }
    // With both the container and rg_tab missing, the message names deezer_charts_container,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
