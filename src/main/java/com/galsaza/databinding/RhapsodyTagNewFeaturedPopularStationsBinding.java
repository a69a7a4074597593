/*
 * Wraps the rhapsody_tag_new_featured_popular_stations layout, exposing its LinearLayout root and
 * a single ExpendGridView, genre4Option. Both inflate overloads end in bind, which requires that
 * grid to exist under the root before constructing.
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

import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyTagNewFeaturedPopularStationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView genre4Option;

  private RhapsodyTagNewFeaturedPopularStationsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView genre4Option) {
    this.rootView = rootView;
    this.genre4Option = genre4Option;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout's root; parent is consulted only for layout
    // params.
    View root = inflater.inflate(R.layout.rhapsody_tag_new_featured_popular_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genre_4_option;
      // Returns null when no view with genre_4_option exists under the root, which sends control
      // to the exception below.
      ExpendGridView genre4Option = ViewBindings.findChildViewById(rootView, id);
      if (genre4Option == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new RhapsodyTagNewFeaturedPopularStationsBinding((LinearLayout) rootView, genre4Option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
