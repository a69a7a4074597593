/*
 * Gives typed access to the views of the pop_play_on_another_device layout, whose root is a
 * FrameLayout rather than the RelativeLayout of the neighbouring bindings. inflate() creates the
 * tree and hands its root to bind(). bind() fetches ten child views by id, among them a
 * RelativeLayout container and a RecyclerView, and keeps them in final fields. A missing id ends
 * bind() with a NullPointerException, so callers get either a full binding or an exception, never
 * a partial one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopPlayOnAnotherDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView playOnAnotherDeviceClose;

  @NonNull
  public final ImageView playOnAnotherDeviceCover;

  @NonNull
  public final TextView playOnAnotherDeviceHint;

  /**
   * Typed as RelativeLayout, so the view with this id must be one, or the cast in bind() throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout playOnAnotherDevicePlayingRl;

  /**
   * Only the reference is stored. This class sets no adapter or layout manager on the
   * RecyclerView, so it lists nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView playOnAnotherDeviceRv;

  @NonNull
  public final TextView playOnAnotherDeviceSubtitle;

  @NonNull
  public final TextView playOnAnotherDeviceTips;

  @NonNull
  public final TextView playOnAnotherDeviceTitle;

  /**
   * splitView1 and splitView2 are plain Views, matched by the ids split_view_1 and split_view_2
   * with no type check.
   */
  @NonNull
  public final View splitView1;

  @NonNull
  public final View splitView2;

  private PopPlayOnAnotherDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView playOnAnotherDeviceClose, @NonNull ImageView playOnAnotherDeviceCover,
      @NonNull TextView playOnAnotherDeviceHint,
      @NonNull RelativeLayout playOnAnotherDevicePlayingRl,
      @NonNull RecyclerView playOnAnotherDeviceRv,
      @NonNull TextView playOnAnotherDeviceSubtitle, @NonNull TextView playOnAnotherDeviceTips,
      @NonNull TextView playOnAnotherDeviceTitle, @NonNull View splitView1,
      @NonNull View splitView2) {
    this.rootView = rootView;
    this.playOnAnotherDeviceClose = playOnAnotherDeviceClose;
    this.playOnAnotherDeviceCover = playOnAnotherDeviceCover;
    this.playOnAnotherDeviceHint = playOnAnotherDeviceHint;
    this.playOnAnotherDevicePlayingRl = playOnAnotherDevicePlayingRl;
    this.playOnAnotherDeviceRv = playOnAnotherDeviceRv;
    this.playOnAnotherDeviceSubtitle = playOnAnotherDeviceSubtitle;
    this.playOnAnotherDeviceTips = playOnAnotherDeviceTips;
    this.playOnAnotherDeviceTitle = playOnAnotherDeviceTitle;
    this.splitView1 = splitView1;
    this.splitView2 = splitView2;
  }

  /**
   * The return type is narrowed to FrameLayout, the type the root was cast to in bind().
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached.
   */
  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of the root's layout params. addView below
    // attaches the root when asked, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_play_on_another_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPlayOnAnotherDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For instance, if play_on_another_device_rv is absent, the first four lookups succeed and the
    // fifth breaks with id set to R.id.play_on_another_device_rv. The exception message then names
    // that id.
    missingId: {
      id = com.galsaza.triangle.R.id.play_on_another_device_close;
      TextView playOnAnotherDeviceClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceClose == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_cover;
      ImageView playOnAnotherDeviceCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceCover == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_hint;
      TextView playOnAnotherDeviceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceHint == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_playing_rl;
      RelativeLayout playOnAnotherDevicePlayingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDevicePlayingRl == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_rv;
      RecyclerView playOnAnotherDeviceRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceRv == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_subtitle;
      TextView playOnAnotherDeviceSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceSubtitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_tips;
      TextView playOnAnotherDeviceTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceTips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.play_on_another_device_title;
      TextView playOnAnotherDeviceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playOnAnotherDeviceTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.split_view_1;
      View splitView1 = ViewBindings.findChildViewById(rootView, id);
      if (splitView1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.split_view_2;
      View splitView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitView2 == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout comes after all ten lookups. A root of another type
      // therefore fails here with ClassCastException rather than with the missing-view message.
      return new PopPlayOnAnotherDeviceBinding((FrameLayout) rootView, playOnAnotherDeviceClose,
          playOnAnotherDeviceCover, playOnAnotherDeviceHint, playOnAnotherDevicePlayingRl,
          playOnAnotherDeviceRv, playOnAnotherDeviceSubtitle, playOnAnotherDeviceTips,
          playOnAnotherDeviceTitle, splitView1, splitView2);
    }
    // If the id is unknown to the root's resources, Resources.getResourceName throws
    // Resources.NotFoundException in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
