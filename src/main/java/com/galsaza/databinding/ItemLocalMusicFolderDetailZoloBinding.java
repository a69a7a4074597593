/*
 * Inflates or wraps the item_local_music_folder_detail_zolo layout and returns one object with
 * typed references to its LinearLayout root and eight child views. The inflate overloads inflate
 * the layout and pass it to bind. bind checks divide first and then the remaining ids in field
 * order. The first one missing makes bind throw with that id's resource name. Only bind calls the
 * private constructor, so every instance has all eight views present and of the declared types.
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

public final class ItemLocalMusicFolderDetailZoloBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because of the cast in bind, the root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * divide is typed as a TextView, so the view found under that id must be a TextView or the cast
   * in bind throws ClassCastException.
   */
  public final TextView divide;

  public final RelativeLayout relayout1;

  public final TextView tvCatalog;

  public final ImageView vicon;

  public final RoundImageView vicon1;

  public final ImageView vmore;

  public final TextView vsongs;

  public final TextView vtitle;

  private ItemLocalMusicFolderDetailZoloBinding(LinearLayout rootView,
      TextView divide, RelativeLayout relayout1, TextView tvCatalog,
      ImageView vicon, RoundImageView vicon1, ImageView vmore,
      TextView vsongs, TextView vtitle) {
    this.rootView = rootView;
    this.divide = divide;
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

  public static ItemLocalMusicFolderDetailZoloBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, the root's layout_ attributes
    // cannot be turned into layout params.
    return inflate(inflater, null, false);
  }

  public static ItemLocalMusicFolderDetailZoloBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added by hand
    // just below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_local_music_folder_detail_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalMusicFolderDetailZoloBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // divide is checked before the other ids, so when several ids are missing the error names
      // divide.
      id = R.id.divide;
      TextView divide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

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
      // A view under vicon1 that is not a RoundImageView fails this cast with ClassCastException
      // instead of reaching the missing-view message.
      RoundImageView vicon1 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vmore;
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

      return new ItemLocalMusicFolderDetailZoloBinding((LinearLayout) rootView, divide, relayout1,
          tvCatalog, vicon, vicon1, vmore, vsongs, vtitle);
    }
    // id still holds whichever lookup broke out. For example, if both divide and vtitle are
    // absent, the search stops at divide and the message names id/divide, not vtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
