/*
 * Binds a deezer_tracks_item layout with a RelativeLayout root and eight typed children: three
 * text views, three image views and two RelativeLayouts. inflate creates the tree, optionally adds
 * it to a parent, and hands it to bind. bind searches the eight ids one after another and creates
 * the binding only after all succeed. A missing child produces a NullPointerException naming the
 * first absent id, so callers never receive a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DeezerTracksItemBinding implements ViewBinding {
  /**
   * Held as the RelativeLayout cast of the view given to bind and returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final TextView duration;

  public final ImageView itemMore;

  public final RelativeLayout rlMore;

  public final TextView subtitle;

  public final TextView title;

  public final RelativeLayout txtContent;

  public final ImageView vimg;

  public final ImageView vline;

  private DeezerTracksItemBinding(RelativeLayout rootView, TextView duration,
      ImageView itemMore, RelativeLayout rlMore, TextView subtitle,
      TextView title, RelativeLayout txtContent, ImageView vimg,
      ImageView vline) {
    this.rootView = rootView;
    this.duration = duration;
    this.itemMore = itemMore;
    this.rlMore = rlMore;
    this.subtitle = subtitle;
    this.title = title;
    this.txtContent = txtContent;
    this.vimg = vimg;
    this.vline = vline;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerTracksItemBinding inflate(LayoutInflater inflater) {
    // Produces a root with no parent; because the parent is null, attachToParent must be false, as
    // passed here.
    return inflate(inflater, null, false);
  }

  public static DeezerTracksItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null, while the view itself stays detached
    // until the addView below.
    View root = inflater.inflate(R.layout.deezer_tracks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerTracksItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Same R class as the import, written out in full, so it yields the same value as
      // R.id.title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_content;
      RelativeLayout txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vline;
      ImageView vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Reached only with eight non-null children; the root cast throws ClassCastException if the
      // layout root is some other view type.
      return new DeezerTracksItemBinding((RelativeLayout) rootView, duration, itemMore, rlMore,
          subtitle, title, txtContent, vimg, vline);
    }
    // Example: if the first seven children exist and only vline is missing, id is R.id.vline and
    // the message ends with its package:id/vline name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
