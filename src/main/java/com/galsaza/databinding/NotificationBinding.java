/*
 * Binds the notification layout into typed fields: the close, previous, play and next image
 * buttons, the artist and title text, and their containers. inflate builds the tree and passes its
 * root to bind. bind checks nine child IDs in a fixed order and throws NullPointerException with
 * the resource name of the first absent one. The root view is exposed twice, as rootView and as
 * the notification field, because bind takes it by cast rather than by lookup.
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

public final class NotificationBinding implements ViewBinding {
  /**
   * The same object as the notification field. Both come from one cast of the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineIcon;

  @NonNull
  public final LinearLayout llPlayControls;

  /**
   * Not looked up: it is the root itself, so it is always present once bind succeeds.
   */
  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final ImageView notificationButtonClose;

  @NonNull
  public final ImageView notificationButtonNext;

  @NonNull
  public final ImageView notificationButtonPlay;

  @NonNull
  public final ImageView notificationButtonPrev;

  @NonNull
  public final TextView notificationTextArtist;

  @NonNull
  public final TextView notificationTextTitle;

  @NonNull
  public final RelativeLayout songinfoLayout;

  /**
   * Private; bind is the only caller and passes rootView for both the root and the notification
   * argument.
   */
  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lineIcon,
      @NonNull LinearLayout llPlayControls, @NonNull RelativeLayout notification,
      @NonNull ImageView notificationButtonClose, @NonNull ImageView notificationButtonNext,
      @NonNull ImageView notificationButtonPlay, @NonNull ImageView notificationButtonPrev,
      @NonNull TextView notificationTextArtist, @NonNull TextView notificationTextTitle,
      @NonNull RelativeLayout songinfoLayout) {
    this.rootView = rootView;
    this.lineIcon = lineIcon;
    this.llPlayControls = llPlayControls;
    this.notification = notification;
    this.notificationButtonClose = notificationButtonClose;
    this.notificationButtonNext = notificationButtonNext;
    this.notificationButtonPlay = notificationButtonPlay;
    this.notificationButtonPrev = notificationButtonPrev;
    this.notificationTextArtist = notificationTextArtist;
    this.notificationTextTitle = notificationTextTitle;
    this.songinfoLayout = songinfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller must add getRoot to a parent or use it directly, e.g.
    // as the content of a RemoteViews-free custom view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. attachToRoot stays false so that the
    // inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.notification, parent, false);
    // Requires a non-null parent; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps past the return to the throw below, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.line_icon;
      // findChildViewById looks only beneath rootView. A match of a class other than LinearLayout
      // throws ClassCastException at this cast.
      LinearLayout lineIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.llPlayControls;
      LinearLayout llPlayControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlayControls == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view it is called on, so it
      // is cast directly. The step cannot fail the missing-ID check, so id is not updated.
      RelativeLayout notification = (RelativeLayout) rootView;

      id = R.id.notification_button_close;
      ImageView notificationButtonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonClose == null) {
        break missingId;
      }

      id = R.id.notification_button_next;
      ImageView notificationButtonNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonNext == null) {
        break missingId;
      }

      id = R.id.notification_button_play;
      ImageView notificationButtonPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonPlay == null) {
        break missingId;
      }

      id = R.id.notification_button_prev;
      ImageView notificationButtonPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationButtonPrev == null) {
        break missingId;
      }

      id = R.id.notification_text_artist;
      TextView notificationTextArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTextArtist == null) {
        break missingId;
      }

      id = R.id.notification_text_title;
      TextView notificationTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTextTitle == null) {
        break missingId;
      }

      id = R.id.songinfo_layout;
      // songinfo_layout is a nested RelativeLayout, distinct from the root despite sharing its
      // class.
      RelativeLayout songinfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (songinfoLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast here repeats the one that
      // produced notification.
      return new NotificationBinding((RelativeLayout) rootView, lineIcon, llPlayControls,
          notification, notificationButtonClose, notificationButtonNext, notificationButtonPlay,
          notificationButtonPrev, notificationTextArtist, notificationTextTitle, songinfoLayout);
    }
    // Converts the failing integer ID to its resource name, e.g. notification_button_play, so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
