/*
 * Binds the genre detail layout: a LinearLayout root with five FrameLayout views for albums,
 * artists, playlists, selection and tracks, plus one image view. Every instance is created through
 * bind, either directly on an existing root or via inflate, which first builds the view tree from
 * the layout resource. bind walks the six ids in order and keeps each found view in a local. It
 * builds the binding only when all six exist; the first absent one aborts with an exception
 * carrying its resource name. The fields are public and final, so callers read the views straight
 * off the binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerGenreDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Held as a FrameLayout, so a view under this id that is not a FrameLayout or subclass fails the
   * cast in bind.
   */
  public final FrameLayout deezerGenreAlbums;

  public final FrameLayout deezerGenreArtists;

  public final FrameLayout deezerGenrePlaylists;

  public final FrameLayout deezerGenreSelection;

  public final FrameLayout deezerGenreTracks;

  public final ImageView vimg;

  private DeezerGenreDetailBinding(LinearLayout rootView,
      FrameLayout deezerGenreAlbums, FrameLayout deezerGenreArtists,
      FrameLayout deezerGenrePlaylists, FrameLayout deezerGenreSelection,
      FrameLayout deezerGenreTracks, ImageView vimg) {
    this.rootView = rootView;
    this.deezerGenreAlbums = deezerGenreAlbums;
    this.deezerGenreArtists = deezerGenreArtists;
    this.deezerGenrePlaylists = deezerGenrePlaylists;
    this.deezerGenreSelection = deezerGenreSelection;
    this.deezerGenreTracks = deezerGenreTracks;
    this.vimg = vimg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerGenreDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent through addView; with false, attaching is
   * left to the caller and parent is still used for layout params during inflation.
   */
  public static DeezerGenreDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_genre_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does one lookup per field, six in all, once per binding, so later access is a plain field
   * read.
   */
  public static DeezerGenreDetailBinding bind(View rootView) {
    int id;
    // A break from any check lands after this block with id naming the failed lookup.
    missingId: {
      id = R.id.deezer_genre_albums;
      FrameLayout deezerGenreAlbums = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerGenreAlbums == null) {
        break missingId;
      }

      id = R.id.deezer_genre_artists;
      FrameLayout deezerGenreArtists = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerGenreArtists == null) {
        break missingId;
      }

      id = R.id.deezer_genre_playlists;
      FrameLayout deezerGenrePlaylists = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerGenrePlaylists == null) {
        break missingId;
      }

      id = R.id.deezer_genre_selection;
      FrameLayout deezerGenreSelection = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerGenreSelection == null) {
        break missingId;
      }

      id = R.id.deezer_genre_tracks;
      FrameLayout deezerGenreTracks = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deezerGenreTracks == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all five FrameLayouts were found.
      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      return new DeezerGenreDetailBinding((LinearLayout) rootView, deezerGenreAlbums,
          deezerGenreArtists, deezerGenrePlaylists, deezerGenreSelection, deezerGenreTracks, vimg);
    }
    // Example: with deezer_genre_tracks absent, the first four lookups pass, id is left at that
    // id, and the message ends with its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
