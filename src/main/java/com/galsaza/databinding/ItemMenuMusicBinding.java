/*
 * Binds the item_menu_music layout to typed references for its icon and three text views. inflate
 * creates the view tree, adds it to the parent only when asked, and delegates to bind. bind
 * resolves the four children by ID in a fixed order and fails with a NullPointerException naming
 * the first one not found. The root is kept as a RelativeLayout and returned by getRoot.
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

public final class ItemMenuMusicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private ItemMenuMusicBinding(RelativeLayout rootView, ImageView vicon,
      TextView vmore, TextView vsongs, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuMusicBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static ItemMenuMusicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuMusicBinding bind(View rootView) {
    // id is updated before each lookup, so after a break it names the missing view; with vicon and
    // vmore present but vsongs missing, the error reports vsongs.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsongs;
      TextView vsongs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongs == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
      return new ItemMenuMusicBinding((RelativeLayout) rootView, vicon, vmore, vsongs, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
