/*
 * Holds typed references to the views of item_phone_music_track_music: a bookmark name container,
 * an icon, a next arrow, and title and subtitle text. The root RelativeLayout is also exposed as
 * rootContainer. inflate builds the layout and defers to bind, which finds each child by id in
 * field order and throws, naming the first one absent. getRoot and rootContainer return the same
 * object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPhoneMusicTrackMusicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bookmarkNameContainer;

  public final ImageView icon;

  public final ImageView nextArrow;

  /**
   * This is the same object as rootView; bind uses the root rather than looking up a child.
   */
  public final RelativeLayout rootContainer;

  public final TextView subTitle;

  public final TextView title;

  private ItemPhoneMusicTrackMusicBinding(RelativeLayout rootView,
      RelativeLayout bookmarkNameContainer, ImageView icon, ImageView nextArrow,
      RelativeLayout rootContainer, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.bookmarkNameContainer = bookmarkNameContainer;
    this.icon = icon;
    this.nextArrow = nextArrow;
    this.rootContainer = rootContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPhoneMusicTrackMusicBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  public static ItemPhoneMusicTrackMusicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_music_track_music, parent, false);
    // If attachToParent is true with a null parent, this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneMusicTrackMusicBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips construction, and id then holds the id of the lookup that returned null. For
    // example, with no nextArrow, bookmarkNameContainer and icon have already been found, and the
    // message ends in id/nextArrow.
    missingId: {
      id = R.id.bookmarkNameContainer;
      RelativeLayout bookmarkNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameContainer == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the import, so this is the same id as
      // R.id.icon.
      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nextArrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // The cast happens before subTitle and title are searched. So a root that is not a
      // RelativeLayout throws ClassCastException even if those children are also missing.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPhoneMusicTrackMusicBinding((RelativeLayout) rootView, bookmarkNameContainer,
          icon, nextArrow, rootContainer, subTitle, title);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
