/*
 * Binds the rhapsody_tracks_item1 layout to a RelativeLayout root, an ImageView itemMore and two
 * TextViews, tvDuration and tvName. bind resolves the three children in that order and only
 * constructs the holder when all of them are present, while inflate produces the tree, optionally
 * attaches it and defers to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class RhapsodyTracksItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private RhapsodyTracksItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTracksItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTracksItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.rhapsody_tracks_item1, parent, false);
    // parent must be non-null here; it is only dereferenced when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTracksItem1Binding bind(@NonNull View rootView) {
    int id;
    // If tv_duration is missing, the block exits before tv_name is looked up and the message names
    // tv_duration.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new RhapsodyTracksItem1Binding((RelativeLayout) rootView, itemMore, tvDuration,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
