/*
 * Creates or attaches the pop_jalsalin_more view tree and binds it. Both inflate overloads end in
 * bind, which resolves nine ids under the root one by one and either builds the binding or throws
 * with the first unresolved id's resource name. The class keeps no static state, so calls share
 * nothing between them.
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

/**
 * Holds typed references to the nine views of the pop_jalsalin_more layout. Construction
 * happens only in bind, after every view has been found, so callers can use any field without a
 * null check.
 */
public final class PopJalsalinMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind was called with.
   */
  private final RelativeLayout rootView;

  public final TextView jalsalinMoreClose;

  public final ImageView jalsalinMoreCover;

  public final TextView jalsalinMoreFavorite;

  public final TextView jalsalinMorePreset;

  public final TextView jalsalinMoreSubtitle;

  public final TextView jalsalinMoreTitle;

  /**
   * This field and the two after it are bound as plain View, so any widget type with the matching
   * id is accepted.
   */
  public final View jalsalinSplitDevice;

  public final View jalsalinSplitService;

  public final View viewSplit;

  private PopJalsalinMoreBinding(RelativeLayout rootView,
      TextView jalsalinMoreClose, ImageView jalsalinMoreCover,
      TextView jalsalinMoreFavorite, TextView jalsalinMorePreset,
      TextView jalsalinMoreSubtitle, TextView jalsalinMoreTitle,
      View jalsalinSplitDevice, View jalsalinSplitService,
      View viewSplit) {
    this.rootView = rootView;
    this.jalsalinMoreClose = jalsalinMoreClose;
    this.jalsalinMoreCover = jalsalinMoreCover;
    this.jalsalinMoreFavorite = jalsalinMoreFavorite;
    this.jalsalinMorePreset = jalsalinMorePreset;
    this.jalsalinMoreSubtitle = jalsalinMoreSubtitle;
    this.jalsalinMoreTitle = jalsalinMoreTitle;
    this.jalsalinSplitDevice = jalsalinSplitDevice;
    this.jalsalinSplitService = jalsalinSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the root is left detached
   * with no layout params.
   */
  public static PopJalsalinMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopJalsalinMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root rather than parent.
    // parent still supplies layout params, and addView below performs the attachment.
    View root = inflater.inflate(R.layout.pop_jalsalin_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopJalsalinMoreBinding bind(View rootView) {
    int id;
    // Any failed lookup jumps to the end of this labeled block, bypassing the constructor; id then
    // holds the last id tried, which is the missing one. The order below decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.jalsalin_more_close;
      TextView jalsalinMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMoreClose == null) {
        break missingId;
      }

      id = R.id.jalsalin_more_cover;
      ImageView jalsalinMoreCover = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMoreCover == null) {
        break missingId;
      }

      id = R.id.jalsalin_more_favorite;
      TextView jalsalinMoreFavorite = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMoreFavorite == null) {
        break missingId;
      }

      id = R.id.jalsalin_more_preset;
      TextView jalsalinMorePreset = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMorePreset == null) {
        break missingId;
      }

      id = R.id.jalsalin_more_subtitle;
      TextView jalsalinMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.jalsalin_more_title;
      TextView jalsalinMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinMoreTitle == null) {
        break missingId;
      }

      id = R.id.jalsalin_split_device;
      View jalsalinSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinSplitDevice == null) {
        break missingId;
      }

      id = R.id.jalsalin_split_service;
      View jalsalinSplitService = ViewBindings.findChildViewById(rootView, id);
      if (jalsalinSplitService == null) {
        break missingId;
      }

      // The view_split id name also appears in the other layouts bound in this package. Lookups
      // are scoped to rootView, so only a view inside this tree matches.
      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast assumes the argument to bind is a RelativeLayout; otherwise a ClassCastException
      // is thrown here.
      return new PopJalsalinMoreBinding((RelativeLayout) rootView, jalsalinMoreClose,
          jalsalinMoreCover, jalsalinMoreFavorite, jalsalinMorePreset,
          jalsalinMoreSubtitle, jalsalinMoreTitle, jalsalinSplitDevice,
          jalsalinSplitService, viewSplit);
    }
    // Converts the id to its package:type/entry name, for example ending in id/jalsalin_more_cover
    // when the cover is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
