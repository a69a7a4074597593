/*
 * Gives typed access to the views of the pop_nas_more layout. inflate() builds the view tree from
 * that layout and hands its root to bind(), which finds eleven child views by id and stores them
 * with the root in one immutable object. bind() can also be called directly on a tree inflated
 * elsewhere. Either path ends in a NullPointerException naming the first absent id, so a returned
 * binding never holds a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind(), because the constructor is private. The fields are final, so a
 * binding keeps the same view references for its whole life.
 */
public final class PopNasMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nasMoreAddPlaylist;

  @NonNull
  public final TextView nasMoreClose;

  @NonNull
  public final ImageView nasMoreCover;

  @NonNull
  public final TextView nasMoreLike;

  @NonNull
  public final TextView nasMorePlayLast;

  @NonNull
  public final TextView nasMorePlayNext;

  @NonNull
  public final TextView nasMoreSubtitle;

  @NonNull
  public final TextView nasMoreTitle;

  /**
   * Declared as plain View, so bind() applies no cast to it and accepts a view of any type with
   * this id.
   */
  @NonNull
  public final View nasSplitDevice;

  @NonNull
  public final View nasSplitService;

  @NonNull
  public final View viewSplit;

  private PopNasMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView nasMoreAddPlaylist,
      @NonNull TextView nasMoreClose, @NonNull ImageView nasMoreCover,
      @NonNull TextView nasMoreLike, @NonNull TextView nasMorePlayLast,
      @NonNull TextView nasMorePlayNext, @NonNull TextView nasMoreSubtitle,
      @NonNull TextView nasMoreTitle, @NonNull View nasSplitDevice, @NonNull View nasSplitService,
      @NonNull View viewSplit) {
    // Stores the references as given without checking them, because bind() has already rejected
    // nulls.
    this.rootView = rootView;
    this.nasMoreAddPlaylist = nasMoreAddPlaylist;
    this.nasMoreClose = nasMoreClose;
    this.nasMoreCover = nasMoreCover;
    this.nasMoreLike = nasMoreLike;
    this.nasMorePlayLast = nasMorePlayLast;
    this.nasMorePlayNext = nasMorePlayNext;
    this.nasMoreSubtitle = nasMoreSubtitle;
    this.nasMoreTitle = nasMoreTitle;
    this.nasSplitDevice = nasSplitDevice;
    this.nasSplitService = nasSplitService;
    this.viewSplit = viewSplit;
  }

  /**
   * Returns the same object that bind() received, narrowed from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static PopNasMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNasMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build the root's
    // layout params. Attaching happens just below, and bind() then runs on the same root either
    // way; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_nas_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id under rootView in a fixed order. A found view of the wrong type throws
   * ClassCastException at its cast. A root that is not a RelativeLayout fails only at the final
   * cast, after every lookup has passed.
   */
  @NonNull
  public static PopNasMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.galsaza.triangle.R.id.nas_more_add_playlist;
      TextView nasMoreAddPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreAddPlaylist == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_close;
      TextView nasMoreClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreClose == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_cover;
      ImageView nasMoreCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreCover == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_like;
      TextView nasMoreLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreLike == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_play_last;
      TextView nasMorePlayLast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMorePlayLast == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_play_next;
      TextView nasMorePlayNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMorePlayNext == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_subtitle;
      TextView nasMoreSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreSubtitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_more_title;
      TextView nasMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasMoreTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_split_device;
      View nasSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (nasSplitDevice == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_split_service;
      View nasSplitService = ViewBindings.findChildViewById(rootView, id);
      if (nasSplitService == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      return new PopNasMoreBinding((RelativeLayout) rootView, nasMoreAddPlaylist, nasMoreClose,
          nasMoreCover, nasMoreLike, nasMorePlayLast, nasMorePlayNext, nasMoreSubtitle,
          nasMoreTitle, nasSplitDevice, nasSplitService, viewSplit);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. Only
    // the first missing id is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
