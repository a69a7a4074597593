/*
 * Binds the six views of notification_music_control to typed fields under a LinearLayout root: an
 * album image, previous, play/pause and next images, and the song title and singer text. inflate
 * produces the tree and calls bind. bind resolves the IDs in the order listed and either returns
 * the populated instance or throws NullPointerException naming the first ID not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationMusicControlBinding implements ViewBinding {
  /**
   * Declared as LinearLayout because bind casts the root to that class. A layout whose root is of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  private NotificationMusicControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.notification_music_control, parent, false);
    // Only valid with a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it identifies the failed one. Later IDs
    // are not checked once one is missing.
    missingId: {
      id = R.id.iv_img_album;
      // Returns null when no descendant of rootView has the ID; the root itself is not considered.
      ImageView ivImgAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImgAlbum == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_song_singer;
      TextView tvSongSinger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // Runs only when all six views were found; each argument is therefore non-null, matching the
      // field annotations.
      return new NotificationMusicControlBinding((LinearLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvSongSinger, tvSongTitle);
    }
    // getResourceName renders the ID as package:type/name, e.g. for iv_play_pause, which makes the
    // failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
