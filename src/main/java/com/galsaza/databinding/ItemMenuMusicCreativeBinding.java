/*
 * Binds the item_menu_music_creative layout: one ImageView and three TextViews under a
 * RelativeLayout root. inflate creates the tree from that layout resource, optionally attaches it
 * to a parent, and passes it to bind. bind looks up each child by ID in the order vicon, vmore,
 * vsongs, vtitle. The first lookup that returns null stops the search and raises a
 * NullPointerException carrying that view's resource name.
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

public final class ItemMenuMusicCreativeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final TextView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private ItemMenuMusicCreativeBinding(RelativeLayout rootView, ImageView vicon,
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

  public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  public static ItemMenuMusicCreativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.item_menu_music_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuMusicCreativeBinding bind(View rootView) {
    // Each lookup first stores its ID here, so the exception names the first missing child; if
    // vicon is found and vmore is not, vmore is reported and vsongs and vtitle are never searched.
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

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemMenuMusicCreativeBinding((RelativeLayout) rootView, vicon, vmore, vsongs,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
