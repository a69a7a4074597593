/*
 * Binds layout_rhapsody_search_result, a LinearLayout root holding four sections for albums,
 * artists, playlists and tracks. Each section's root view is found by id and then handed to that
 * section's own binding class. As a result, the holder exposes nested bindings instead of raw
 * views. A missing section id makes bind throw with that id's name; anything a section's bind
 * throws propagates unchanged.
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

public final class LayoutRhapsodySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold binding objects rather than views, so callers reach a section's children
   * through the nested holder.
   */
  @NonNull
  public final RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult;

  @NonNull
  public final RhapsodySearchResultArtistsBinding layoutArtistsSearchResult;

  @NonNull
  public final RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult;

  @NonNull
  public final RhapsodySearchResultTracksBinding layoutTracksSearchResult;

  private LayoutRhapsodySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult,
      @NonNull RhapsodySearchResultArtistsBinding layoutArtistsSearchResult,
      @NonNull RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult,
      @NonNull RhapsodySearchResultTracksBinding layoutTracksSearchResult) {
    this.rootView = rootView;
    this.layoutAlbumsSearchResult = layoutAlbumsSearchResult;
    this.layoutArtistsSearchResult = layoutArtistsSearchResult;
    this.layoutPlaylistsSearchResult = layoutPlaylistsSearchResult;
    this.layoutTracksSearchResult = layoutTracksSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rhapsody_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_albums_search_result;
      // The section is looked up as a plain View; its type is left to the section binding's bind,
      // which receives it next.
      View layoutAlbumsSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumsSearchResult == null) {
        break missingId;
      }
      // Each section is bound before the next one is looked up. Anything the nested bind throws
      // leaves this method before later sections are checked, and this block's error path does not
      // catch it.
      RhapsodySearchResultAlbumsBinding binding_layoutAlbumsSearchResult = RhapsodySearchResultAlbumsBinding.bind(layoutAlbumsSearchResult);

      id = R.id.layout_artists_search_result;
      View layoutArtistsSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultArtistsBinding binding_layoutArtistsSearchResult = RhapsodySearchResultArtistsBinding.bind(layoutArtistsSearchResult);

      id = R.id.layout_playlists_search_result;
      View layoutPlaylistsSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaylistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultPlaylistsBinding binding_layoutPlaylistsSearchResult = RhapsodySearchResultPlaylistsBinding.bind(layoutPlaylistsSearchResult);

      id = R.id.layout_tracks_search_result;
      View layoutTracksSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutTracksSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultTracksBinding binding_layoutTracksSearchResult = RhapsodySearchResultTracksBinding.bind(layoutTracksSearchResult);

      // The root cast expects a LinearLayout. The four nested bindings are passed in albums,
      // artists, playlists, tracks order to match the constructor.
      return new LayoutRhapsodySearchResultBinding((LinearLayout) rootView,
          binding_layoutAlbumsSearchResult, binding_layoutArtistsSearchResult,
          binding_layoutPlaylistsSearchResult, binding_layoutTracksSearchResult);
    }
    // Here id is always one of the four section ids; failures inside a nested bind never reach
    // this line. For example, with albums and artists present but playlists missing, the message
    // names layout_playlists_search_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
