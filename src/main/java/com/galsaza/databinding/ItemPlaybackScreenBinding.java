/*
 * Exposes the playback image and its checked-state container from item_playback_screen as typed
 * fields. inflate creates the layout and calls bind. bind finds iv_playback and then
 * rl_playback_checked, throws naming whichever is missing first, and requires the root to be a
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPlaybackScreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivPlayback;

  public final RelativeLayout rlPlaybackChecked;

  private ItemPlaybackScreenBinding(RelativeLayout rootView, ImageView ivPlayback,
      RelativeLayout rlPlaybackChecked) {
    this.rootView = rootView;
    this.ivPlayback = ivPlayback;
    this.rlPlaybackChecked = rlPlaybackChecked;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlaybackScreenBinding inflate(LayoutInflater inflater) {
    // Returns a detached view whose root has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  public static ItemPlaybackScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_screen, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlaybackScreenBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If iv_playback is missing, rl_playback_checked is never searched, and the error names
    // iv_playback alone.
    missingId: {
      id = R.id.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = R.id.rl_playback_checked;
      RelativeLayout rlPlaybackChecked = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaybackChecked == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new ItemPlaybackScreenBinding((RelativeLayout) rootView, ivPlayback,
          rlPlaybackChecked);
    }
    // This is reachable only via a break, so id always names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
