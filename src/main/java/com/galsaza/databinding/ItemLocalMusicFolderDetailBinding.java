/*
 * Inflates or wraps the item_local_music_folder_detail layout and returns one object with typed
 * references to its LinearLayout root and seven child views, one of them a RoundImageView. The
 * inflate overloads inflate the layout and pass it to bind. bind looks up relayout1, tv_catalog,
 * vicon, vicon1, vmore, vsongs and vtitle in that order. It stops at the first one missing and
 * throws instead of returning a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalMusicFolderDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to LinearLayout, so a root of
   * another type throws ClassCastException before any object is made.
   */
  private final LinearLayout rootView;

  public final RelativeLayout relayout1;

  public final TextView tvCatalog;

  public final ImageView vicon;

  public final RoundImageView vicon1;

  public final ImageView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private ItemLocalMusicFolderDetailBinding(LinearLayout rootView,
      RelativeLayout relayout1, TextView tvCatalog, ImageView vicon,
      RoundImageView vicon1, ImageView vmore, TextView vsongs,
      TextView vtitle) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.tvCatalog = tvCatalog;
    this.vicon = vicon;
    this.vicon1 = vicon1;
    this.vmore = vmore;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLocalMusicFolderDetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ItemLocalMusicFolderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent shape the layout params
    // without attaching during inflation. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_music_folder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalMusicFolderDetailBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vicon1;
      // vicon1 must be a RoundImageView. A view of another type under that id throws
      // ClassCastException here rather than the missing-view error.
      RoundImageView vicon1 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vmore;
      // vicon and vmore both use ImageView here, but each is found by its own id, so having one
      // does not stand in for the other.
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      return new ItemLocalMusicFolderDetailBinding((LinearLayout) rootView, relayout1, tvCatalog,
          vicon, vicon1, vmore, vsongs, vtitle);
    }
    // getResourceName turns the numeric id into package:type/name text. For example, a missing
    // vsongs gives a message ending in id/vsongs, while the views found before it are simply
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
