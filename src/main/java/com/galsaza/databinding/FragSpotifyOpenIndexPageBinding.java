/*
 * Holds typed references to the three views of the frag_spotify_open_index_page layout: a
 * background image, a logo image and a text view. Both inflate overloads pass the inflated top
 * view to bind. bind looks up each child and builds the binding only if all three are found,
 * otherwise throwing a NullPointerException naming the first absent id.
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

public final class FragSpotifyOpenIndexPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivBg;

  public final ImageView ivLogo;

  public final TextView tvOpen;

  private FragSpotifyOpenIndexPageBinding(RelativeLayout rootView, ImageView ivBg,
      ImageView ivLogo, TextView tvOpen) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.tvOpen = tvOpen;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout taken from the inflated top view in bind.
    return rootView;
  }

  public static FragSpotifyOpenIndexPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSpotifyOpenIndexPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the method returns the layout's own top view; parent only
    // supplies layout parameters, and addView below attaches it when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_spotify_open_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSpotifyOpenIndexPageBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block with id set to its resource, skipping the
    // return below.
    missingId: {
      id = R.id.iv_bg;
      // A view with this id that is not an ImageView makes this cast throw ClassCastException
      // instead of the missing-view error.
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the top view must be a RelativeLayout for the
      // cast to pass.
      return new FragSpotifyOpenIndexPageBinding((RelativeLayout) rootView, ivBg, ivLogo, tvOpen);
    }
    // If tv_open is the absent view, id is R.id.tv_open here and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
