/*
 * Holds typed references to the rhapsody_playlist_item layout: three text views and an image under
 * a RelativeLayout root. Either inflate overload passes the new root to bind. Bind resolves the
 * four children by id in declaration order, stopping at the first missing one. Only after all four
 * are found does it cast the root and build the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyPlaylistItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvIncluding;

  public final TextView tvName;

  public final TextView tvTags;

  public final ImageView vimg;

  private RhapsodyPlaylistItemBinding(RelativeLayout rootView,
      TextView tvIncluding, TextView tvName, TextView tvTags,
      ImageView vimg) {
    this.rootView = rootView;
    this.tvIncluding = tvIncluding;
    this.tvName = tvName;
    this.tvTags = tvTags;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyPlaylistItemBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static RhapsodyPlaylistItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields matching layout params; the add is
    // done by hand next, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is tv_including, tv_name, tv_tags, vimg. With tv_tags and vimg both absent, the
   * break at tv_tags means vimg is never looked up.
   */
  public static RhapsodyPlaylistItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_including;
      TextView tvIncluding = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncluding == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // The root cast runs after every child check, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new RhapsodyPlaylistItemBinding((RelativeLayout) rootView, tvIncluding, tvName, tvTags,
          vimg);
    }
    // Example: if only vimg is missing, the first three checks pass, id holds R.id.vimg, and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
