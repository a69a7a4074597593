/*
 * Maps the frag_rhapsody_bioblurbs layout onto typed fields for the artist text and image views,
 * the pull-to-refresh scroll view and the navigation header. The inflate overloads build the view
 * tree and pass it to bind, and bind can also run alone on a tree that already exists. Only bind
 * calls the private constructor, so every field of a returned instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyBioblurbsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView artistBio;

  public final ImageView artistImage;

  public final TextView artistName;

  public final PTRScrollView mainView;

  /**
   * Nested binding made by ItemNavigationBarBinding.bind from the header view, so the header's own
   * children are reached through it rather than through this class.
   */
  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyBioblurbsBinding(RelativeLayout rootView,
      TextView artistBio, ImageView artistImage, TextView artistName,
      PTRScrollView mainView, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.artistBio = artistBio;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyBioblurbsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyBioblurbsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // it is added by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyBioblurbsBinding bind(View rootView) {
    int id;
    // Each step stores its id before the null test, so a break leaves id naming the first missing
    // view. For example, with artist_bio found and artist_image absent, the exception names
    // artist_image.
    missingId: {
      id = R.id.artist_bio;
      TextView artistBio = ViewBindings.findChildViewById(rootView, id);
      if (artistBio == null) {
        break missingId;
      }

      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.main_view;
      PTRScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRhapsodyBioblurbsBinding((RelativeLayout) rootView, artistBio, artistImage,
          artistName, mainView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
