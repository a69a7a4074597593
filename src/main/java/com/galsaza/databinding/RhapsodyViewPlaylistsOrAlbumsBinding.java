/*
 * Wraps the rhapsody_view_playlists_or_albums layout, whose root is a LinearLayout, in a holder
 * exposing one button and three text views. inflate builds the tree and passes the root to bind.
 * bind resolves the four children by id in a fixed order and either returns a complete holder or
 * throws with the id of the first child it could not find. The holder never changes its references
 * after bind returns.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyViewPlaylistsOrAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaylistsOrAlbums;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView txtPlaylistOrAlbums;

  private RhapsodyViewPlaylistsOrAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaylistsOrAlbums, @NonNull TextView postContent,
      @NonNull TextView postDate, @NonNull TextView txtPlaylistOrAlbums) {
    this.rootView = rootView;
    this.btnPlaylistsOrAlbums = btnPlaylistsOrAlbums;
    this.postContent = postContent;
    this.postDate = postDate;
    this.txtPlaylistOrAlbums = txtPlaylistOrAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_playlists_or_albums, parent, false);
    // If attachToParent is true while parent is null, this call throws, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Because the block is left at the first failed lookup, a layout missing both post_content and
    // post_date reports only post_content. The search for post_date never runs.
    missingId: {
      id = R.id.btn_playlists_or_albums;
      Button btnPlaylistsOrAlbums = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylistsOrAlbums == null) {
        break missingId;
      }

      id = R.id.post_content;
      TextView postContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.txt_playlist_or_albums;
      TextView txtPlaylistOrAlbums = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistOrAlbums == null) {
        break missingId;
      }

      // Reached only after all four children were found. The cast requires the root view passed to
      // bind to be a LinearLayout.
      return new RhapsodyViewPlaylistsOrAlbumsBinding((LinearLayout) rootView, btnPlaylistsOrAlbums,
          postContent, postDate, txtPlaylistOrAlbums);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
