/*
 * Wraps a RelativeLayout-rooted layout with a TextView, an ImageView and a vlayout reference that
 * is the root itself. bind finds the two children by id, then reuses the root for vlayout,
 * throwing with the missing resource name if either child is absent.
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

public final class ItemCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addFavTitle;

  @NonNull
  public final ImageView addIcon;

  /**
   * Always the same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemCreatePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addFavTitle, @NonNull ImageView addIcon, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.addFavTitle = addFavTitle;
    this.addIcon = addIcon;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_fav_title;
      TextView addFavTitle = ViewBindings.findChildViewById(rootView, id);
      if (addFavTitle == null) {
        break missingId;
      }

      // add_fav_title is checked before add_icon, so if both are missing the message names
      // add_fav_title.
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, since findChildViewById searches only below the
      // root.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemCreatePlaylistBinding((RelativeLayout) rootView, addFavTitle, addIcon,
          vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
