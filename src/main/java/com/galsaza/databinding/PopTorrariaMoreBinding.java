/*
 * Gives typed access to the views of the pop_torraria_more layout: a LinearLayout, an ImageView,
 * eleven TextViews and three plain Views under a RelativeLayout root. inflate() builds that tree
 * and hands the root to bind(). bind() checks the sixteen ids one after another. It either returns
 * a binding holding them all or throws a NullPointerException naming the first id it could not
 * find. bind() also accepts a tree inflated by other code.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the pop_torraria_more layout. Every field is non-null
 * because the only constructor is private and bind() throws before calling it if any view is
 * absent.
 */
public final class PopTorrariaMoreBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(). It is the same object bind() received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind(), so when the tree lacks it, the message names lpms_torraria_wrapper
   * even if other ids are missing too.
   */
  @NonNull
  public final LinearLayout lpmsTorrariaWrapper;

  @NonNull
  public final TextView torrariaMoreAddPlaylist;

  @NonNull
  public final TextView torrariaMoreAddToMyMusic;

  @NonNull
  public final TextView torrariaMoreAddToProjectFavorite;

  @NonNull
  public final TextView torrariaMoreClose;

  @NonNull
  public final ImageView torrariaMoreCover;

  @NonNull
  public final TextView torrariaMoreGoToAlbum;

  @NonNull
  public final TextView torrariaMoreLike;

  @NonNull
  public final TextView torrariaMorePlay;

  @NonNull
  public final TextView torrariaMorePlayNext;

  @NonNull
  public final TextView torrariaMoreServiceName;

  @NonNull
  public final TextView torrariaMoreSubtitle;

  @NonNull
  public final TextView torrariaMoreTitle;

  /**
   * The three View fields take any view type, because bind() casts nothing for them; only the
   * presence of the id is checked.
   */
  @NonNull
  public final View torrariaSplitDevice;

  @NonNull
  public final View torrariaSplitService;

  @NonNull
  public final View viewSplit;

  /**
   * Takes the sixteen views in the same order bind() finds them. It stores them without checks,
   * relying on bind() having rejected nulls first.
   */
  private PopTorrariaMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpmsTorrariaWrapper, @NonNull TextView torrariaMoreAddPlaylist,
      @NonNull TextView torrariaMoreAddToMyMusic, @NonNull TextView torrariaMoreAddToProjectFavorite,
      @NonNull TextView torrariaMoreClose, @NonNull ImageView torrariaMoreCover,
      @NonNull TextView torrariaMoreGoToAlbum, @NonNull TextView torrariaMoreLike,
      @NonNull TextView torrariaMorePlay, @NonNull TextView torrariaMorePlayNext,
      @NonNull TextView torrariaMoreServiceName, @NonNull TextView torrariaMoreSubtitle,
      @NonNull TextView torrariaMoreTitle, @NonNull View torrariaSplitDevice,
      @NonNull View torrariaSplitService, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.lpmsTorrariaWrapper = lpmsTorrariaWrapper;
    this.torrariaMoreAddPlaylist = torrariaMoreAddPlaylist;
    this.torrariaMoreAddToMyMusic = torrariaMoreAddToMyMusic;
    this.torrariaMoreAddToProjectFavorite = torrariaMoreAddToProjectFavorite;
    this.torrariaMoreClose = torrariaMoreClose;
    this.torrariaMoreCover = torrariaMoreCover;
    this.torrariaMoreGoToAlbum = torrariaMoreGoToAlbum;
    this.torrariaMoreLike = torrariaMoreLike;
    this.torrariaMorePlay = torrariaMorePlay;
    this.torrariaMorePlayNext = torrariaMorePlayNext;
    this.torrariaMoreServiceName = torrariaMoreServiceName;
    this.torrariaMoreSubtitle = torrariaMoreSubtitle;
    this.torrariaMoreTitle = torrariaMoreTitle;
    this.torrariaSplitDevice = torrariaSplitDevice;
    this.torrariaSplitService = torrariaSplitService;
    this.viewSplit = viewSplit;
  }

  /**
   * Narrows ViewBinding.getRoot() to RelativeLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root comes back unattached and the caller must
   * add it.
   */
  @NonNull
  public static PopTorrariaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true requires a non-null parent, because parent.addView
   * runs unguarded.
   */
  @NonNull
  public static PopTorrariaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, though a given parent still supplies the root's
    // layout params. The explicit addView below attaches afterwards, so both paths reach bind()
    // with the same root.
    View root = inflater.inflate(R.layout.pop_torraria_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTorrariaMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: suppose every view is present except torraria_more_like. The seven lookups before
    // it succeed, and the eighth sets id to R.id.torraria_more_like and breaks. The code after the
    // block then throws for that id without trying the eight later lookups.
    missingId: {
      id = com.galsaza.triangle.R.id.lpms_torraria_wrapper;
      // If the view with this id is not a LinearLayout, this cast throws ClassCastException, and
      // bind() exits without the missing-view message.
      LinearLayout lpmsTorrariaWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lpmsTorrariaWrapper == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_add_playlist;
      TextView torrariaMoreAddPlaylist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreAddPlaylist == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_add_to_my_music;
      TextView torrariaMoreAddToMyMusic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreAddToMyMusic == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_add_to_project_favorite;
      TextView torrariaMoreAddToProjectFavorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_close;
      TextView torrariaMoreClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreClose == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_cover;
      ImageView torrariaMoreCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreCover == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_go_to_album;
      TextView torrariaMoreGoToAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreGoToAlbum == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_like;
      TextView torrariaMoreLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreLike == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_play;
      TextView torrariaMorePlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMorePlay == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_play_next;
      TextView torrariaMorePlayNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMorePlayNext == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_service_name;
      TextView torrariaMoreServiceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreServiceName == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_subtitle;
      TextView torrariaMoreSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreSubtitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_more_title;
      TextView torrariaMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (torrariaMoreTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_split_device;
      View torrariaSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (torrariaSplitDevice == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.torraria_split_service;
      View torrariaSplitService = ViewBindings.findChildViewById(rootView, id);
      if (torrariaSplitService == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a RelativeLayout shows up as a
      // ClassCastException only after all sixteen lookups pass.
      return new PopTorrariaMoreBinding((RelativeLayout) rootView, lpmsTorrariaWrapper,
          torrariaMoreAddPlaylist, torrariaMoreAddToMyMusic, torrariaMoreAddToProjectFavorite,
          torrariaMoreClose, torrariaMoreCover, torrariaMoreGoToAlbum, torrariaMoreLike,
          torrariaMorePlay, torrariaMorePlayNext, torrariaMoreServiceName, torrariaMoreSubtitle,
          torrariaMoreTitle, torrariaSplitDevice, torrariaSplitService, viewSplit);
    }
    // The message holds the full resource name, for example "Missing required view with ID:
    // <package>:id/lpms_torraria_wrapper".
    String missingId = rootView.getResources().getResourceName(id);
    // When the layout lacks a required view, callers see a NullPointerException rather than a
    // resource error, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
