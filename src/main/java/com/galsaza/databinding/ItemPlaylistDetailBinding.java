/*
 * Binds the six child views of item_playlist_detail to typed fields: a container, an extra text,
 * an icon, a more icon and two text lines. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds each id in field order and returns the holder, or throws a
 * NullPointerException naming the first id it could not find. The root must be a RelativeLayout.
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

public final class ItemPlaylistDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontainer;

  public final TextView vextract;

  public final ImageView vicon;

  public final ImageView vmore;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private ItemPlaylistDetailBinding(RelativeLayout rootView, RelativeLayout vcontainer,
      TextView vextract, ImageView vicon, ImageView vmore, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlaylistDetailBinding inflate(LayoutInflater inflater) {
    // A null parent and false give a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPlaylistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflate call above never attaches, so the view is added
      // exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlaylistDetailBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the failed one. For example,
    // if vtxt1 is missing, the first four views are found, vtxt2 is never searched, and the
    // message ends in id/vtxt1.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = ViewBindings.findChildViewById(rootView, id);
      if (vextract == null) {
        break missingId;
      }

      id = R.id.vicon;
      // Declared as ImageView, so the view under vicon must be an ImageView or a subclass, or the
      // assignment throws ClassCastException.
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, ClassCastException is thrown here, but only after all
      // six children have been found.
      return new ItemPlaylistDetailBinding((RelativeLayout) rootView, vcontainer, vextract, vicon,
          vmore, vtxt1, vtxt2);
    }
    // The message uses the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
