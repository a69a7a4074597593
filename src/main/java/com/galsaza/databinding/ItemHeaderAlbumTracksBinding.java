/*
 * Binds the item_header_album_tracks layout: the RelativeLayout root, a background image, a
 * favorite layout, one icon, two inner layouts, three buttons and four text views. inflate creates
 * the tree and hands its root to bind, which searches the twelve child ids in order and builds the
 * binding only when all are present. vcontent is the root itself, so the root is reachable through
 * it as well as through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderAlbumTracksBinding implements ViewBinding {
  /**
   * Set from the root passed to bind after a cast, so bind requires a RelativeLayout root and
   * otherwise throws ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  public final ImageView vheadBg;

  public final RelativeLayout vheaderFavoriteLayout;

  public final ImageView vicon;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final Button vplay;

  public final Button vplaymode;

  public final Button vpreset;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  /**
   * Reached only from bind once all twelve lookups succeed, so each public field is non-null.
   */
  private ItemHeaderAlbumTracksBinding(RelativeLayout rootView,
      RelativeLayout vcontent, ImageView vheadBg,
      RelativeLayout vheaderFavoriteLayout, ImageView vicon,
      RelativeLayout vlayout1, RelativeLayout vlayout2, Button vplay,
      Button vplaymode, Button vpreset, TextView vtxt1,
      TextView vtxt2, TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vplay = vplay;
    this.vplaymode = vplaymode;
    this.vpreset = vpreset;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderAlbumTracksBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderAlbumTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false; the branch below adds it to parent,
    // which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_header_album_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderAlbumTracksBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    // The labeled block exits at the first null lookup; for example, a layout without vpreset
    // reaches the throw with id set to vpreset even if vtxt1 to vtxt4 are also missing.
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

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vplaymode;
      Button vplaymode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vplaymode == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new ItemHeaderAlbumTracksBinding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
