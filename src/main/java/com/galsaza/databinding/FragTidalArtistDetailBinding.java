/*
 * Assembles the frag_tidal_artist_detail screen: a RelativeLayout root with an included navigation
 * header, an album header, four content sections and a LinearLayout found by layout_content. bind
 * looks up seven ids in order. Six of the found views are passed straight to their own binding
 * classes' bind, so the result is a tree of bindings, one of which is
 * FragTabWhatsnewTracksBinding. Checking stops at the first missing id, which a
 * NullPointerException names.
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

public final class FragTidalArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each content field is a child binding over an included layout, so its views are reached
   * through it, for example contentTracks.vmoreTracks.
   */
  @NonNull
  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  @NonNull
  public final FragTabAppearsOnBinding contentAppearsOn;

  @NonNull
  public final FragTabEpsSinglesBinding contentEpsSingles;

  @NonNull
  public final ItemAlbumHeader001Binding contentHeader;

  @NonNull
  public final FragTabWhatsnewTracksBinding contentTracks;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTidalArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FragTabWhatsnewAlbumsBinding contentAlbums,
      @NonNull FragTabAppearsOnBinding contentAppearsOn,
      @NonNull FragTabEpsSinglesBinding contentEpsSingles,
      @NonNull ItemAlbumHeader001Binding contentHeader,
      @NonNull FragTabWhatsnewTracksBinding contentTracks, @NonNull LinearLayout layoutContent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentAppearsOn = contentAppearsOn;
    this.contentEpsSingles = contentEpsSingles;
    this.contentHeader = contentHeader;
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
  public static FragTidalArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tidal_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalArtistDetailBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = ViewBindings.findChildViewById(rootView, id);
      if (contentAlbums == null) {
        break missingId;
      }
      // Each child bind runs right after its view is found and before the next id is checked, so a
      // failure inside an included layout surfaces before later ids here are examined.
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_appears_on;
      View contentAppearsOn = ViewBindings.findChildViewById(rootView, id);
      if (contentAppearsOn == null) {
        break missingId;
      }
      FragTabAppearsOnBinding binding_contentAppearsOn = FragTabAppearsOnBinding.bind(contentAppearsOn);

      id = R.id.content_eps_singles;
      View contentEpsSingles = ViewBindings.findChildViewById(rootView, id);
      if (contentEpsSingles == null) {
        break missingId;
      }
      FragTabEpsSinglesBinding binding_contentEpsSingles = FragTabEpsSinglesBinding.bind(contentEpsSingles);

      id = R.id.content_header;
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      ItemAlbumHeader001Binding binding_contentHeader = ItemAlbumHeader001Binding.bind(contentHeader);

      id = R.id.content_tracks;
      View contentTracks = ViewBindings.findChildViewById(rootView, id);
      if (contentTracks == null) {
        break missingId;
      }
      // FragTabWhatsnewTracksBinding.bind checks its own four ids. If this section lacks
      // vmore_tracks, the exception names vmore_tracks, and layout_content and vheader are never
      // looked up.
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

      // The cast requires a RelativeLayout root. The argument order must match the constructor,
      // which takes the five content bindings before layoutContent and vheader.
      return new FragTidalArtistDetailBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentAppearsOn, binding_contentEpsSingles, binding_contentHeader,
          binding_contentTracks, layoutContent, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
