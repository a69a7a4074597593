/*
 * Binds the item_header_album_tracks2 layout, whose RelativeLayout root contains a cover layout, a
 * favorite layout, four vicon views with four viconbg views, two inner layouts, three buttons and
 * four text views. inflate builds the view tree and passes its root to bind, which must find all
 * nineteen child views before the private constructor runs; any gap ends in a NullPointerException
 * naming the first absent id. The root is reachable both through getRoot and the vcontent field,
 * and every field is final, so a binding stays tied to one inflated tree.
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

public final class ItemHeaderAlbumTracks2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind casts the root itself, so vcontent is the same object getRoot returns and
   * this field adds no failure case.
   */
  public final RelativeLayout vcontent;

  public final RelativeLayout vcoverLayout;

  public final RelativeLayout vheaderFavoriteLayout;

  /**
   * The vicon views and the viconbg views are found by separate ids; a layout with vicon1 to
   * vicon4 but no viconbg1 still fails at viconbg1.
   */
  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  public final ImageView viconbg1;

  public final ImageView viconbg2;

  public final ImageView viconbg3;

  public final ImageView viconbg4;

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
   * Only bind calls this, after every lookup returned non-null, so no field of a returned binding
   * is null.
   */
  private ItemHeaderAlbumTracks2Binding(RelativeLayout rootView,
      RelativeLayout vcontent, RelativeLayout vcoverLayout,
      RelativeLayout vheaderFavoriteLayout, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4,
      ImageView viconbg1, ImageView viconbg2, ImageView viconbg3,
      ImageView viconbg4, RelativeLayout vlayout1,
      RelativeLayout vlayout2, Button vplay, Button vplaymode,
      Button vpreset, TextView vtxt1, TextView vtxt2,
      TextView vtxt3, TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcoverLayout = vcoverLayout;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.viconbg1 = viconbg1;
    this.viconbg2 = viconbg2;
    this.viconbg3 = viconbg3;
    this.viconbg4 = viconbg4;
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

  public static ItemHeaderAlbumTracks2Binding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderAlbumTracks2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent; the addView
    // below then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_header_album_tracks2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderAlbumTracks2Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw; checks after the first failure are not run, so with vplay and vtxt4 both
    // absent only vplay is named.
    missingId: {
      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon4 == null) {
        break missingId;
      }

      id = R.id.viconbg1;
      ImageView viconbg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viconbg1 == null) {
        break missingId;
      }

      id = R.id.viconbg2;
      ImageView viconbg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viconbg2 == null) {
        break missingId;
      }

      id = R.id.viconbg3;
      ImageView viconbg3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viconbg3 == null) {
        break missingId;
      }

      id = R.id.viconbg4;
      ImageView viconbg4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viconbg4 == null) {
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
      // A view with this id that is not a Button throws ClassCastException at this cast, before
      // the null check, so it is not reported as missing.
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

      return new ItemHeaderAlbumTracks2Binding((RelativeLayout) rootView, vcontent, vcoverLayout,
          vheaderFavoriteLayout, vicon1, vicon2, vicon3, vicon4, viconbg1, viconbg2, viconbg3,
          viconbg4, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // getResourceName gives the package-qualified name for id, which the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
