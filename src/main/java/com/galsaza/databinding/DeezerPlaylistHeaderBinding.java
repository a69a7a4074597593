/*
 * Binds a deezer_playlist_header layout with a LinearLayout root, exposing two text views, two
 * image views, a RelativeLayout and a Button as final fields. inflate builds the view tree, and
 * bind fetches the six children by id in declaration order, constructing the binding only once all
 * are found. Unlike the list bindings here, no field aliases the root, so getRoot is the only way
 * to reach it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DeezerPlaylistHeaderBinding implements ViewBinding {
  /**
   * Stored as the LinearLayout cast that bind performs at construction; getRoot returns this same
   * instance on every call.
   */
  private final LinearLayout rootView;

  public final TextView emtpyTextview;

  public final ImageView playlistImage;

  public final TextView playlistInfo;

  public final RelativeLayout rlHeader;

  public final ImageView vplay;

  public final Button vpreset;

  private DeezerPlaylistHeaderBinding(LinearLayout rootView,
      TextView emtpyTextview, ImageView playlistImage,
      TextView playlistInfo, RelativeLayout rlHeader, ImageView vplay,
      Button vpreset) {
    this.rootView = rootView;
    this.emtpyTextview = emtpyTextview;
    this.playlistImage = playlistImage;
    this.playlistInfo = playlistInfo;
    this.rlHeader = rlHeader;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerPlaylistHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerPlaylistHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false;
    // adding to it happens separately below.
    View root = inflater.inflate(R.layout.deezer_playlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerPlaylistHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every path inside either returns a binding or breaks out, so reaching the lines after this
    // block means some lookup returned null.
    missingId: {
      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.playlist_image;
      ImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.playlist_info;
      TextView playlistInfo = ViewBindings.findChildViewById(rootView, id);
      if (playlistInfo == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // The cast is only reached after all six lookups succeed; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new DeezerPlaylistHeaderBinding((LinearLayout) rootView, emtpyTextview, playlistImage,
          playlistInfo, rlHeader, vplay, vpreset);
    }
    // Example: if the first four children exist but vplay does not, id equals R.id.vplay, vpreset
    // is never searched, and the exception names vplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
