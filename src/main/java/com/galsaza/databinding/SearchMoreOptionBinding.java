/*
 * Wraps the search_more_option layout, whose root is a ScrollView, in a holder exposing a cancel
 * button, two image views and four text views. inflate builds the tree and passes the root to
 * bind. bind resolves the seven children in a fixed order and returns a holder only when every one
 * is present; otherwise it throws with the id of the first missing view. The fields are final, so
 * the holder keeps the same references once built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchMoreOptionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWiim;

  private SearchMoreOptionBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivFavorite, @NonNull TextView tvDesc,
      @NonNull TextView tvFavorite, @NonNull TextView tvTitle, @NonNull TextView tvWiim) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAlbum = ivAlbum;
    this.ivFavorite = ivFavorite;
    this.tvDesc = tvDesc;
    this.tvFavorite = tvFavorite;
    this.tvTitle = tvTitle;
    this.tvWiim = tvWiim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMoreOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The block is left at the first null lookup. For example, if iv_favorite and tv_title are
    // both missing, btn_cancel and iv_album are found first, id stops at R.id.iv_favorite, and
    // only that id is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wiim;
      TextView tvWiim = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWiim == null) {
        break missingId;
      }

      // A ScrollView holds a single direct child, so the seven views can be found only by
      // searching beneath that child. The root must be a ScrollView for this cast to succeed.
      return new SearchMoreOptionBinding((ScrollView) rootView, btnCancel, ivAlbum, ivFavorite,
          tvDesc, tvFavorite, tvTitle, tvWiim);
    }
    // getResourceName turns the stored id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
