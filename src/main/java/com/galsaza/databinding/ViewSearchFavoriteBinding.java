/*
 * Gives typed, non-null handles to the view_search_favorite layout, whose root and six looked-up
 * children are all LinearLayouts. inflate builds the tree and hands it to bind, which resolves the
 * six ids in a fixed order and then stores them with the root. A missing id makes bind throw, so a
 * holder never exists with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewSearchFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browseAlbumsLl;

  @NonNull
  public final LinearLayout browseArtistsLl;

  @NonNull
  public final LinearLayout browseLikesongsLl;

  @NonNull
  public final LinearLayout browsePlaylistsLl;

  @NonNull
  public final LinearLayout browseRecentlyLl;

  @NonNull
  public final LinearLayout browseStationLl;

  private ViewSearchFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseAlbumsLl, @NonNull LinearLayout browseArtistsLl,
      @NonNull LinearLayout browseLikesongsLl, @NonNull LinearLayout browsePlaylistsLl,
      @NonNull LinearLayout browseRecentlyLl, @NonNull LinearLayout browseStationLl) {
    this.rootView = rootView;
    this.browseAlbumsLl = browseAlbumsLl;
    this.browseArtistsLl = browseArtistsLl;
    this.browseLikesongsLl = browseLikesongsLl;
    this.browsePlaylistsLl = browsePlaylistsLl;
    this.browseRecentlyLl = browseRecentlyLl;
    this.browseStationLl = browseStationLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached; add getRoot() to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still provides layout params. The
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and each break skips the rest. For example, if
      // browse_playlists_ll is absent, the albums, artists and likesongs views are found, id is
      // left at browse_playlists_ll, and the recently and station lookups never run.
      id = R.id.browse_albums_ll;
      LinearLayout browseAlbumsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseAlbumsLl == null) {
        break missingId;
      }

      id = R.id.browse_artists_ll;
      LinearLayout browseArtistsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseArtistsLl == null) {
        break missingId;
      }

      id = R.id.browse_likesongs_ll;
      LinearLayout browseLikesongsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseLikesongsLl == null) {
        break missingId;
      }

      id = R.id.browse_playlists_ll;
      LinearLayout browsePlaylistsLl = ViewBindings.findChildViewById(rootView, id);
      if (browsePlaylistsLl == null) {
        break missingId;
      }

      id = R.id.browse_recently_ll;
      LinearLayout browseRecentlyLl = ViewBindings.findChildViewById(rootView, id);
      if (browseRecentlyLl == null) {
        break missingId;
      }

      id = R.id.browse_station_ll;
      LinearLayout browseStationLl = ViewBindings.findChildViewById(rootView, id);
      if (browseStationLl == null) {
        break missingId;
      }

      // The root and all six children must be LinearLayouts. A child of a different type throws
      // ClassCastException at its assignment above rather than the missing-view error.
      return new ViewSearchFavoriteBinding((LinearLayout) rootView, browseAlbumsLl,
          browseArtistsLl, browseLikesongsLl, browsePlaylistsLl, browseRecentlyLl, browseStationLl);
    }
    // id is whichever lookup broke out, so the message names exactly one view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
