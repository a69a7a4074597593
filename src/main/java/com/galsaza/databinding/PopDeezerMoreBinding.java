/*
 * Wraps the pop_deezer_more layout, a root RelativeLayout with fifteen required descendant views,
 * in typed final fields. The inflate overloads create the tree and delegate to bind. bind is the
 * single place where lookups happen and the only caller of the private constructor, so every
 * returned instance has all fifteen fields non-null. A missing id ends the lookup chain and raises
 * an exception naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopDeezerMoreBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns this, not any of the fields below.
   */
  private final RelativeLayout rootView;

  public final TextView deezerMoreAddPlaylist;

  public final TextView deezerMoreAddToProjectFavorite;

  public final TextView deezerMoreClose;

  public final ImageView deezerMoreCover;

  public final TextView deezerMoreGoToAlbum;

  public final TextView deezerMoreGoToArtist;

  public final TextView deezerMoreLike;

  public final TextView deezerMorePlayNext;

  public final TextView deezerMoreServiceName;

  public final TextView deezerMoreSubtitle;

  public final TextView deezerMoreTitle;

  /**
   * deezerSplitDevice, deezerSplitService and viewSplit are typed as plain View, so bind accepts
   * any view class for these ids and callers get only View methods.
   */
  public final View deezerSplitDevice;

  public final View deezerSplitService;

  /**
   * The only container among the fields besides the root, bound as a LinearLayout.
   */
  public final LinearLayout lpmsDeezerWrapper;

  public final View viewSplit;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private PopDeezerMoreBinding(RelativeLayout rootView,
      TextView deezerMoreAddPlaylist, TextView deezerMoreAddToProjectFavorite,
      TextView deezerMoreClose, ImageView deezerMoreCover,
      TextView deezerMoreGoToAlbum, TextView deezerMoreGoToArtist,
      TextView deezerMoreLike, TextView deezerMorePlayNext,
      TextView deezerMoreServiceName, TextView deezerMoreSubtitle,
      TextView deezerMoreTitle, View deezerSplitDevice,
      View deezerSplitService, LinearLayout lpmsDeezerWrapper,
      View viewSplit) {
    this.rootView = rootView;
    this.deezerMoreAddPlaylist = deezerMoreAddPlaylist;
    this.deezerMoreAddToProjectFavorite = deezerMoreAddToProjectFavorite;
    this.deezerMoreClose = deezerMoreClose;
    this.deezerMoreCover = deezerMoreCover;
    this.deezerMoreGoToAlbum = deezerMoreGoToAlbum;
    this.deezerMoreGoToArtist = deezerMoreGoToArtist;
    this.deezerMoreLike = deezerMoreLike;
    this.deezerMorePlayNext = deezerMorePlayNext;
    this.deezerMoreServiceName = deezerMoreServiceName;
    this.deezerMoreSubtitle = deezerMoreSubtitle;
    this.deezerMoreTitle = deezerMoreTitle;
    this.deezerSplitDevice = deezerSplitDevice;
    this.deezerSplitService = deezerSplitService;
    this.lpmsDeezerWrapper = lpmsDeezerWrapper;
    this.viewSplit = viewSplit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  public static PopDeezerMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopDeezerMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params. attachToRoot stays false so
    // that it returns the layout root itself, which is then added by hand when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_deezer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopDeezerMoreBinding bind(View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this labeled block leaves id
    // naming the view that was not found and skips the constructor call. The checks run in the
    // order below; if deezer_more_like and view_split were both absent, deezer_more_like would be
    // reported.
    missingId: {
      id = R.id.deezer_more_add_playlist;
      TextView deezerMoreAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.deezer_more_add_to_project_favorite;
      TextView deezerMoreAddToProjectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.deezer_more_close;
      TextView deezerMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreClose == null) {
        break missingId;
      }

      id = R.id.deezer_more_cover;
      ImageView deezerMoreCover = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreCover == null) {
        break missingId;
      }

      id = R.id.deezer_more_go_to_album;
      TextView deezerMoreGoToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.deezer_more_go_to_artist;
      TextView deezerMoreGoToArtist = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreGoToArtist == null) {
        break missingId;
      }

      id = R.id.deezer_more_like;
      TextView deezerMoreLike = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreLike == null) {
        break missingId;
      }

      id = R.id.deezer_more_play_next;
      TextView deezerMorePlayNext = ViewBindings.findChildViewById(rootView, id);
      if (deezerMorePlayNext == null) {
        break missingId;
      }

      id = R.id.deezer_more_service_name;
      TextView deezerMoreServiceName = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreServiceName == null) {
        break missingId;
      }

      id = R.id.deezer_more_subtitle;
      TextView deezerMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.deezer_more_title;
      TextView deezerMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (deezerMoreTitle == null) {
        break missingId;
      }

      id = R.id.deezer_split_device;
      // Because the target type is View, any kind of view carrying deezer_split_device passes this
      // check; only its absence fails it.
      View deezerSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (deezerSplitDevice == null) {
        break missingId;
      }

      id = R.id.deezer_split_service;
      View deezerSplitService = ViewBindings.findChildViewById(rootView, id);
      if (deezerSplitService == null) {
        break missingId;
      }

      id = R.id.lpms_deezer_wrapper;
      LinearLayout lpmsDeezerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lpmsDeezerWrapper == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast fails with
      // ClassCastException if bind was given something other than a RelativeLayout.
      return new PopDeezerMoreBinding((RelativeLayout) rootView, deezerMoreAddPlaylist,
          deezerMoreAddToProjectFavorite, deezerMoreClose, deezerMoreCover, deezerMoreGoToAlbum,
          deezerMoreGoToArtist, deezerMoreLike, deezerMorePlayNext, deezerMoreServiceName,
          deezerMoreSubtitle, deezerMoreTitle, deezerSplitDevice, deezerSplitService,
          lpmsDeezerWrapper, viewSplit);
    }
    // getResourceName yields the full package:type/entry name, so the NullPointerException message
    // identifies the missing view without anyone having to decode a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
