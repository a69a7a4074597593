/*
 * Gives typed access to a layout holding a content container, a navigation header and three
 * further included layouts, each included one wrapped in its own binding. inflate builds the tree
 * unattached, optionally adds it to parent, and then calls bind, which checks five ids in order
 * and throws a NullPointerException naming the first one missing. Fields are final and set once,
 * so the returned object never changes which views it refers to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragTidalUniverseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and the next two fields hold bindings of included layouts rather than views; their inner
   * views are reached through them.
   */
  @NonNull
  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  @NonNull
  public final FragTabWhatsnewPlaylistsBinding contentPlaylists;

  @NonNull
  public final FragTabWhatsnewTracksBinding contentTracks;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTidalUniverseBinding(@NonNull RelativeLayout rootView,
      @NonNull FragTabWhatsnewAlbumsBinding contentAlbums,
      @NonNull FragTabWhatsnewPlaylistsBinding contentPlaylists,
      @NonNull FragTabWhatsnewTracksBinding contentTracks, @NonNull LinearLayout layoutContent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentPlaylists = contentPlaylists;
    this.contentTracks = contentTracks;
    this.layoutContent = layoutContent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalUniverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalUniverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is always this layout's own top view, which bind requires;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.frag_tidal_universe, parent, false);
    // Requires a non-null parent when true; the one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalUniverseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is recorded before each lookup, so a break leaves it naming the missing view: with
      // content_albums and content_playlists present but content_tracks absent, the message names
      // content_tracks.
      id = R.id.content_albums;
      View contentAlbums = ViewBindings.findChildViewById(rootView, id);
      if (contentAlbums == null) {
        break missingId;
      }
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_playlists;
      View contentPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaylists == null) {
        break missingId;
      }
      FragTabWhatsnewPlaylistsBinding binding_contentPlaylists = FragTabWhatsnewPlaylistsBinding.bind(contentPlaylists);

      id = R.id.content_tracks;
      View contentTracks = ViewBindings.findChildViewById(rootView, id);
      if (contentTracks == null) {
        break missingId;
      }
      FragTabWhatsnewTracksBinding binding_contentTracks = FragTabWhatsnewTracksBinding.bind(contentTracks);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Only reached when all five views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragTidalUniverseBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentPlaylists, binding_contentTracks, layoutContent, binding_vheader);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
