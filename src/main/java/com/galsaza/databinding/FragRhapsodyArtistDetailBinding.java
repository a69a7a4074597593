/*
 * Binds frag_rhapsody_artist_detail, whose root is a RelativeLayout, to typed fields: three nested
 * bindings, three ViewStubs and a PTRScrollView. Both inflate overloads end in bind. bind resolves
 * each ID in order, wraps the artist_info, image_header and vheader children in their own binding
 * classes, and builds the instance only after all seven lookups succeed. A missing ID stops
 * binding and is reported by its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

public final class FragRhapsodyArtistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RhapsodyHeader2LayoutBinding artistInfo;

  /**
   * Bound with a different class from artistInfo, so the two header children have separate field
   * sets.
   */
  @NonNull
  public final RhapsodyHeaderLayoutBinding imageHeader;

  /**
   * Uses ItemNavigationBarBinding, unlike the remote screens in the same package, which use
   * ItemNavigationBarMuzo2Binding for their vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Held as a ViewStub. Calling ViewStub.inflate removes the stub from its parent, after which
   * this field still points at the now detached stub and not at the content that replaced it.
   */
  @NonNull
  public final ViewStub viewstubTopTracks;

  @NonNull
  public final ViewStub viewstubViewAllAlbums;

  @NonNull
  public final ViewStub viewstubViewSimilarArtists;

  @NonNull
  public final PTRScrollView vscroller;

  /**
   * Private; bind is its only caller and passes only views it found.
   */
  private FragRhapsodyArtistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RhapsodyHeader2LayoutBinding artistInfo,
      @NonNull RhapsodyHeaderLayoutBinding imageHeader, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ViewStub viewstubTopTracks, @NonNull ViewStub viewstubViewAllAlbums,
      @NonNull ViewStub viewstubViewSimilarArtists, @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.artistInfo = artistInfo;
    this.imageHeader = imageHeader;
    this.vheader = vheader;
    this.viewstubTopTracks = viewstubTopTracks;
    this.viewstubViewAllAlbums = viewstubViewAllAlbums;
    this.viewstubViewSimilarArtists = viewstubViewSimilarArtists;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind casts below.
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      id = R.id.artist_info;
      View artistInfo = ViewBindings.findChildViewById(rootView, id);
      if (artistInfo == null) {
        break missingId;
      }
      // Nested binds happen as soon as each child is found, so artist_info is fully bound before
      // image_header is looked up.
      RhapsodyHeader2LayoutBinding binding_artistInfo = RhapsodyHeader2LayoutBinding.bind(artistInfo);

      id = R.id.image_header;
      View imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viewstub_top_tracks;
      // Each lookup is typed by its target variable. A view under this ID that is not a ViewStub
      // would fail the assignment with ClassCastException instead of the missing-view error.
      ViewStub viewstubTopTracks = ViewBindings.findChildViewById(rootView, id);
      if (viewstubTopTracks == null) {
        break missingId;
      }

      id = R.id.viewstub_view_all_albums;
      ViewStub viewstubViewAllAlbums = ViewBindings.findChildViewById(rootView, id);
      if (viewstubViewAllAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_similar_artists;
      ViewStub viewstubViewSimilarArtists = ViewBindings.findChildViewById(rootView, id);
      if (viewstubViewSimilarArtists == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragRhapsodyArtistDetailBinding((RelativeLayout) rootView, binding_artistInfo,
          binding_imageHeader, binding_vheader, viewstubTopTracks, viewstubViewAllAlbums,
          viewstubViewSimilarArtists, vscroller);
    }
    // id holds the last ID attempted. If only viewstub_view_all_albums is absent, it is the one
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
