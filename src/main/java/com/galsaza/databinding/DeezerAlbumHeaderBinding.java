/*
 * Wraps one inflated album header layout and gives typed access to its seven named child views.
 * Callers either inflate the layout through one of the two inflate methods or pass an
 * already-inflated root to bind. Both paths end in bind, which finds each child by id, checks that
 * it is present, and stores it in a public final field. The binding only holds references and does
 * not change the views. A missing child stops construction with a NullPointerException naming that
 * view, and a child or root of the wrong class fails at its cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerAlbumHeaderBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout there; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ImageView albumImage;

  public final TextView albumInfo;

  public final RoundImageView artistImage;

  public final RelativeLayout artistLayout;

  public final TextView artistName;

  public final ImageView vplay;

  public final Button vpreset;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private DeezerAlbumHeaderBinding(LinearLayout rootView, ImageView albumImage,
      TextView albumInfo, RoundImageView artistImage,
      RelativeLayout artistLayout, TextView artistName, ImageView vplay,
      Button vpreset) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.albumInfo = albumInfo;
    this.artistImage = artistImage;
    this.artistLayout = artistLayout;
    this.artistName = artistName;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerAlbumHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root itself when attachToParent is true; parent must be non-null in that case or the addView
   * call throws.
   */
  public static DeezerAlbumHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerAlbumHeaderBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null result breaks out of this block to the error path below; reaching the return means
    // all seven lookups succeeded.
    missingId: {
      id = R.id.album_image;
      ImageView albumImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_info;
      TextView albumInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumInfo == null) {
        break missingId;
      }

      id = R.id.artist_image;
      RoundImageView artistImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_layout;
      RelativeLayout artistLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      return new DeezerAlbumHeaderBinding((LinearLayout) rootView, albumImage, albumInfo,
          artistImage, artistLayout, artistName, vplay, vpreset);
    }
    // Example: if vplay is absent, the first six lookups pass, id is still the vplay id here, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
