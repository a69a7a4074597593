/*
 * Wraps a view tree built from the pop_veltabex_more layout in an object whose public fields reach
 * its cover image, text rows named for playlist, queue, album, artist, like and delete entries,
 * and its wrapper and plain child views. The inflate overloads create the tree, optionally attach
 * it to a parent, and always hand it to bind. bind resolves seventeen IDs in a fixed order and
 * builds the binding only when all succeed. Otherwise it throws an exception naming the first
 * missing one.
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

/**
 * Typed handles for the views of R.layout.pop_veltabex_more. Instances come only from bind, which
 * rejects a layout missing any listed ID, so every public field is non-null once constructed.
 */
public final class PopVeltabexMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; it is the view given to bind, not one of the
   * looked-up children.
   */
  private final RelativeLayout rootView;

  public final LinearLayout lpmsVeltabexWrapper;

  public final TextView veltabexMoreAddPlaylist;

  public final TextView veltabexMoreAddToProjectFavorite;

  public final TextView veltabexMoreAddToQueue;

  public final TextView veltabexMoreClose;

  /**
   * The only ImageView in this binding. Apart from the LinearLayout wrapper and three plain Views,
   * every other field is a TextView.
   */
  public final ImageView veltabexMoreCover;

  public final TextView veltabexMoreDelete;

  public final TextView veltabexMoreGoToAlbum;

  public final TextView veltabexMoreGoToArtist;

  public final TextView veltabexMoreLike;

  public final TextView veltabexMoreNextToPlay;

  public final TextView veltabexMoreServiceName;

  public final TextView veltabexMoreSubtitle;

  public final TextView veltabexMoreTitle;

  public final View veltabexSplitDevice;

  public final View veltabexSplitService;

  /**
   * Found under the unprefixed ID view_split, which is checked after every veltabex ID.
   */
  public final View viewSplit;

  /**
   * Private, so instances come only from bind. The seventeen child parameters follow the same
   * order as the lookups there, and none is null-checked again.
   */
  private PopVeltabexMoreBinding(RelativeLayout rootView,
      LinearLayout lpmsVeltabexWrapper, TextView veltabexMoreAddPlaylist,
      TextView veltabexMoreAddToProjectFavorite, TextView veltabexMoreAddToQueue,
      TextView veltabexMoreClose, ImageView veltabexMoreCover,
      TextView veltabexMoreDelete, TextView veltabexMoreGoToAlbum,
      TextView veltabexMoreGoToArtist, TextView veltabexMoreLike,
      TextView veltabexMoreNextToPlay, TextView veltabexMoreServiceName,
      TextView veltabexMoreSubtitle, TextView veltabexMoreTitle,
      View veltabexSplitDevice, View veltabexSplitService, View viewSplit) {
    this.rootView = rootView;
    this.lpmsVeltabexWrapper = lpmsVeltabexWrapper;
    this.veltabexMoreAddPlaylist = veltabexMoreAddPlaylist;
    this.veltabexMoreAddToProjectFavorite = veltabexMoreAddToProjectFavorite;
    this.veltabexMoreAddToQueue = veltabexMoreAddToQueue;
    this.veltabexMoreClose = veltabexMoreClose;
    this.veltabexMoreCover = veltabexMoreCover;
    this.veltabexMoreDelete = veltabexMoreDelete;
    this.veltabexMoreGoToAlbum = veltabexMoreGoToAlbum;
    this.veltabexMoreGoToArtist = veltabexMoreGoToArtist;
    this.veltabexMoreLike = veltabexMoreLike;
    this.veltabexMoreNextToPlay = veltabexMoreNextToPlay;
    this.veltabexMoreServiceName = veltabexMoreServiceName;
    this.veltabexMoreSubtitle = veltabexMoreSubtitle;
    this.veltabexMoreTitle = veltabexMoreTitle;
    this.veltabexSplitDevice = veltabexSplitDevice;
    this.veltabexSplitService = veltabexSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller is responsible for placing
   * getRoot() in a container.
   */
  public static PopVeltabexMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so it only informs layout parameters
   * and attachment is done by the explicit addView instead. A true attachToParent with a null
   * parent makes addView throw.
   */
  public static PopVeltabexMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_veltabex_more, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a binding failure leaves the root already added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires that rootView hold all seventeen IDs among its descendants and be a RelativeLayout
   * itself. The type is checked by the cast only after every lookup succeeds.
   */
  public static PopVeltabexMoreBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break exits this block, skipping construction and leaving id at the failed lookup. Checks
    // run in listing order, so if veltabex_more_like and view_split were both absent, the message
    // would name veltabex_more_like, because it is checked before view_split.
    missingId: {
      id = R.id.lpms_veltabex_wrapper;
      LinearLayout lpmsVeltabexWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lpmsVeltabexWrapper == null) {
        break missingId;
      }

      id = R.id.veltabex_more_add_playlist;
      TextView veltabexMoreAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.veltabex_more_add_to_project_favorite;
      TextView veltabexMoreAddToProjectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.veltabex_more_add_to_queue;
      TextView veltabexMoreAddToQueue = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreAddToQueue == null) {
        break missingId;
      }

      id = R.id.veltabex_more_close;
      TextView veltabexMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreClose == null) {
        break missingId;
      }

      id = R.id.veltabex_more_cover;
      ImageView veltabexMoreCover = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreCover == null) {
        break missingId;
      }

      id = R.id.veltabex_more_delete;
      TextView veltabexMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreDelete == null) {
        break missingId;
      }

      id = R.id.veltabex_more_go_to_album;
      TextView veltabexMoreGoToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.veltabex_more_go_to_artist;
      TextView veltabexMoreGoToArtist = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreGoToArtist == null) {
        break missingId;
      }

      id = R.id.veltabex_more_like;
      TextView veltabexMoreLike = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreLike == null) {
        break missingId;
      }

      id = R.id.veltabex_more_next_to_play;
      TextView veltabexMoreNextToPlay = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreNextToPlay == null) {
        break missingId;
      }

      id = R.id.veltabex_more_service_name;
      TextView veltabexMoreServiceName = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreServiceName == null) {
        break missingId;
      }

      id = R.id.veltabex_more_subtitle;
      TextView veltabexMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.veltabex_more_title;
      TextView veltabexMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (veltabexMoreTitle == null) {
        break missingId;
      }

      id = R.id.veltabex_split_device;
      View veltabexSplitDevice = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSplitDevice == null) {
        break missingId;
      }

      id = R.id.veltabex_split_service;
      View veltabexSplitService = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Only reached with every reference non-null. A root that is not a RelativeLayout fails here
      // with ClassCastException rather than the missing-view exception.
      return new PopVeltabexMoreBinding((RelativeLayout) rootView, lpmsVeltabexWrapper,
          veltabexMoreAddPlaylist, veltabexMoreAddToProjectFavorite, veltabexMoreAddToQueue,
          veltabexMoreClose, veltabexMoreCover, veltabexMoreDelete, veltabexMoreGoToAlbum, veltabexMoreGoToArtist,
          veltabexMoreLike, veltabexMoreNextToPlay, veltabexMoreServiceName, veltabexMoreSubtitle,
          veltabexMoreTitle, veltabexSplitDevice, veltabexSplitService, viewSplit);
    }
    // Converts the numeric ID to its resource name for the message. For example, a missing close
    // view is reported as "...:id/veltabex_more_close" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code catching it must read the message to learn
    // which view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
