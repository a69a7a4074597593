/*
 * Turns the rhapsody_tracks_item layout into a holder for its root RelativeLayout and seven child
 * views. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by id and hands them all to the private constructor. bind can also be called on a
 * view that was already inflated. The fields are final and set once, so callers read the same view
 * references for the life of the holder instead of searching the tree again.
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

public final class RhapsodyTracksItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RelativeLayout txtContent;

  @NonNull
  public final ImageView vimg;

  private RhapsodyTracksItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMore,
      @NonNull TextView tvAlbumName, @NonNull TextView tvArtistName, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull RelativeLayout txtContent, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTracksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTracksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout parameters for the root.
    // Attaching is done by hand below, because attaching inside inflate would return the parent,
    // and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.rhapsody_tracks_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTracksItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The block is left at the first null lookup, and the later views are never searched. For
    // example, if tv_name is absent, item_more, tv_album_name and tv_artist_name are found, id is
    // left as R.id.tv_name, and the exception below names that id.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.txt_content;
      RelativeLayout txtContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. The root must itself be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new RhapsodyTracksItemBinding((RelativeLayout) rootView, itemMore, tvAlbumName,
          tvArtistName, tvName, tvNum, txtContent, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
