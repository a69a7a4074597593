/*
 * Holds typed references to the views of the rhapsody_search_result_albums layout: its
 * LinearLayout root, a button, a title TextView and an ExpendListView. Both inflate overloads end
 * in bind, which finds each child once and passes them to the private constructor, so every field
 * is set once and is never null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreAlbums;

  @NonNull
  public final TextView tvAlbumsTitle;

  @NonNull
  public final ExpendListView vlistSearchResultAlbums;

  private RhapsodySearchResultAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreAlbums, @NonNull TextView tvAlbumsTitle,
      @NonNull ExpendListView vlistSearchResultAlbums) {
    this.rootView = rootView;
    this.btnSearchMoreAlbums = btnSearchMoreAlbums;
    this.tvAlbumsTitle = tvAlbumsTitle;
    this.vlistSearchResultAlbums = vlistSearchResultAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params and
    // returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.rhapsody_search_result_albums, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultAlbumsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.btn_search_more_albums;
      Button btnSearchMoreAlbums = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMoreAlbums == null) {
        break missingId;
      }

      id = R.id.tv_albums_title;
      TextView tvAlbumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_albums;
      ExpendListView vlistSearchResultAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vlistSearchResultAlbums == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type fails this cast.
      return new RhapsodySearchResultAlbumsBinding((LinearLayout) rootView, btnSearchMoreAlbums,
          tvAlbumsTitle, vlistSearchResultAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With every view found the method returns above, so reaching here means one was missing; for
    // example, a layout with no title view gives a message ending in id/tv_albums_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
