/*
 * Wraps the item_custom_eq layout, exposing its VerticalSeekBar and TextView children as fields
 * beside a RelativeLayout root. Inflation produces the tree, bind confirms both ids exist and
 * builds the instance, and getRoot returns the root for placement.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.VerticalSeekBar;

public final class ItemCustomEqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalSeekBar bassSeekbar;

  @NonNull
  public final TextView tvBassLabel;

  private ItemCustomEqBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalSeekBar bassSeekbar, @NonNull TextView tvBassLabel) {
    this.rootView = rootView;
    this.bassSeekbar = bassSeekbar;
    this.tvBassLabel = tvBassLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.item_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The seek bar is checked first; if both views are missing, the message names bass_seekbar.
      id = R.id.bass_seekbar;
      VerticalSeekBar bassSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bassSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_bass_label;
      TextView tvBassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBassLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast fails with ClassCastException if
      // the bound view is not a RelativeLayout.
      return new ItemCustomEqBinding((RelativeLayout) rootView, bassSeekbar, tvBassLabel);
    }
    // Only a break reaches here, and each break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
