/*
 * Binds the rhapsody_album_item layout, whose root is a RelativeLayout, to fields for a divider
 * View, two TextViews and an ImageView. A caller inflates the layout through either inflate
 * method, or passes an existing tree to bind. bind finds foot_divider, tv_artist_name, tv_name and
 * vimg in turn. It returns the holder, or throws NullPointerException with the resource name of
 * the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class RhapsodyAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a child of any view class that carries foot_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View footDivider;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vimg;

  private RhapsodyAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull View footDivider,
      @NonNull TextView tvArtistName, @NonNull TextView tvName, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.footDivider = footDivider;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this call gets the root back. When attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.rhapsody_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's ID. For example, a tree
    // lacking tv_name yields a message naming tv_name, and vimg is never searched.
    missingId: {
      id = R.id.foot_divider;
      View footDivider = ViewBindings.findChildViewById(rootView, id);
      if (footDivider == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind is given a tree whose root is
      // another type.
      return new RhapsodyAlbumItemBinding((RelativeLayout) rootView, footDivider, tvArtistName,
          tvName, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
