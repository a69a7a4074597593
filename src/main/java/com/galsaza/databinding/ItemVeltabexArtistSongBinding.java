/*
 * Binds the item_veltabex_artist_song layout, a ConstraintLayout root with six required children:
 * three image views, a CircleImageView and two text views. Both inflate overloads produce the tree
 * and call bind. bind resolves the children in declaration order and either returns a fully
 * populated binding or throws an exception naming the first absent view. Fields are final and set
 * only in the private constructor, so a binding never changes which views it points to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

/**
 * Binding for item_veltabex_artist_song, whose root is a ConstraintLayout. getRoot and the cast in
 * bind both depend on that type.
 */
public final class ItemVeltabexArtistSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemVeltabexArtistSongHiRes;

  @NonNull
  public final ImageView itemVeltabexArtistSongIcon;

  @NonNull
  public final CircleImageView itemVeltabexArtistSongIconCircle;

  @NonNull
  public final ImageView itemVeltabexArtistSongMore;

  @NonNull
  public final TextView itemVeltabexArtistSongSubtitle;

  @NonNull
  public final TextView itemVeltabexArtistSongTitle;

  private ItemVeltabexArtistSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemVeltabexArtistSongHiRes, @NonNull ImageView itemVeltabexArtistSongIcon,
      @NonNull CircleImageView itemVeltabexArtistSongIconCircle,
      @NonNull ImageView itemVeltabexArtistSongMore, @NonNull TextView itemVeltabexArtistSongSubtitle,
      @NonNull TextView itemVeltabexArtistSongTitle) {
    this.rootView = rootView;
    this.itemVeltabexArtistSongHiRes = itemVeltabexArtistSongHiRes;
    this.itemVeltabexArtistSongIcon = itemVeltabexArtistSongIcon;
    this.itemVeltabexArtistSongIconCircle = itemVeltabexArtistSongIconCircle;
    this.itemVeltabexArtistSongMore = itemVeltabexArtistSongMore;
    this.itemVeltabexArtistSongSubtitle = itemVeltabexArtistSongSubtitle;
    this.itemVeltabexArtistSongTitle = itemVeltabexArtistSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexArtistSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored; the three-argument overload
    // with a parent is the one that applies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexArtistSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root pointing at the item's ConstraintLayout, which bind then
    // casts; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_veltabex_artist_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexArtistSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The six lookups run in order from hi_res to title, and the block is left at the first null
    // with id naming that view.
    missingId: {
      id = R.id.item_veltabex_artist_song_hi_res;
      ImageView itemVeltabexArtistSongHiRes = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongHiRes == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_song_icon;
      ImageView itemVeltabexArtistSongIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_song_icon_circle;
      // A view under this id must be a CircleImageView, otherwise the implicit cast on assignment
      // throws ClassCastException.
      CircleImageView itemVeltabexArtistSongIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongIconCircle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_song_more;
      ImageView itemVeltabexArtistSongMore = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongMore == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_song_subtitle;
      TextView itemVeltabexArtistSongSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongSubtitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_song_title;
      TextView itemVeltabexArtistSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistSongTitle == null) {
        break missingId;
      }

      // Only reached when all six views were found; the ConstraintLayout cast fails with
      // ClassCastException for a root of any other type.
      return new ItemVeltabexArtistSongBinding((ConstraintLayout) rootView, itemVeltabexArtistSongHiRes,
          itemVeltabexArtistSongIcon, itemVeltabexArtistSongIconCircle, itemVeltabexArtistSongMore,
          itemVeltabexArtistSongSubtitle, itemVeltabexArtistSongTitle);
    }
    // If only the more icon is missing, the first three lookups pass, id is
    // R.id.item_veltabex_artist_song_more, and the message ends in
    // id/item_veltabex_artist_song_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
