/*
 * Gives typed access to notification_music_control_large under a RelativeLayout root. It has the
 * same four images and two song text fields as the smaller control, plus tv_hide and tv_volume
 * text. inflate builds the tree and delegates to bind, which resolves eight IDs in order. bind
 * returns an instance only when every one is found and throws NullPointerException naming the
 * first gap. The IDs it shares with NotificationMusicControlBinding find different View objects,
 * because each binding searches only its own inflated tree.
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

public final class NotificationMusicControlLargeBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so this layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvVolume;

  /**
   * Only bind constructs instances, after confirming all eight children exist.
   */
  private NotificationMusicControlLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvHide, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvHide = tvHide;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout root, which bind needs;
    // parent only informs layout params.
    View root = inflater.inflate(R.layout.notification_music_control_large, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block. id still names the failing view there,
    // so the report covers only the first missing view.
    missingId: {
      id = R.id.iv_img_album;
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

      id = R.id.tv_hide;
      // tv_hide and tv_volume are required here as well. A large layout missing either one fails
      // binding even if the six shared views are present.
      TextView tvHide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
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

      id = R.id.tv_volume;
      TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast is the last point where a
      // wrong root class would fail.
      return new NotificationMusicControlLargeBinding((RelativeLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvHide, tvSongSinger, tvSongTitle, tvVolume);
    }
    // Reports the failing ID by resource name, e.g. tv_volume, instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
