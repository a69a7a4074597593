/*
 * Binds the item_header_album_tracks_01 layout: a RelativeLayout root plus a background image, a
 * favorite RelativeLayout, an icon, a second RelativeLayout and one TextView. inflate builds the
 * tree and passes its root to bind, which checks the five child views in order and throws naming
 * the first one absent. The root itself is exposed twice, through getRoot and as vcontent.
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

public final class ItemHeaderAlbumTracks01Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it, so it never
   * triggers the missing-view error.
   */
  public final RelativeLayout vcontent;

  public final ImageView vheadBg;

  public final RelativeLayout vheaderFavoriteLayout;

  public final ImageView vicon;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  private ItemHeaderAlbumTracks01Binding(RelativeLayout rootView,
      RelativeLayout vcontent, ImageView vheadBg,
      RelativeLayout vheaderFavoriteLayout, ImageView vicon,
      RelativeLayout vlayout2, TextView vtxt1) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderAlbumTracks01Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeaderAlbumTracks01Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root view is returned; when attachToParent is true it is added to
    // parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.item_header_album_tracks_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderAlbumTracks01Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    // Order matters only for the message: if both vicon and vtxt1 are absent, the break at vicon
    // fires first and vicon is the name reported.
    missingId: {
      id = R.id.vhead_bg;
      ImageView vheadBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vheadBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ItemHeaderAlbumTracks01Binding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout2, vtxt1);
    }
    // id is declared outside the block, so here it still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
