/*
 * Binds the frag_deezer_recommendation layout: a LinearLayout root with a tab RadioGroup, a
 * FrameLayout content container and an included header. inflate builds the tree from the layout
 * resource and calls bind. bind looks up the three children in order and wraps the header in an
 * ItemNavigationBarBinding. It throws as soon as one of the children is absent.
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

public final class FragDeezerRecommendationBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Empty frame exposed so other code can place content under the tabs.
   */
  public final FrameLayout deezerRecommendationContainer;

  public final RadioGroup rgTab;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerRecommendationBinding(LinearLayout rootView,
      FrameLayout deezerRecommendationContainer, RadioGroup rgTab,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.deezerRecommendationContainer = deezerRecommendationContainer;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDeezerRecommendationBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragDeezerRecommendationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below attaches instead and fails if parent
    // is null.
    View root = inflater.inflate(R.layout.frag_deezer_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerRecommendationBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.deezer_recommendation_container;
      FrameLayout deezerRecommendationContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerRecommendationContainer == null) {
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
      // The header is wrapped only after it is found, keeping null away from
      // ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragDeezerRecommendationBinding((LinearLayout) rootView,
          deezerRecommendationContainer, rgTab, binding_vheader);
    }
    // If rg_tab is absent but the container exists, the message names rg_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
