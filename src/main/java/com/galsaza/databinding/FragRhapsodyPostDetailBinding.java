/*
 * Binds the post-detail layout under a RelativeLayout root. The layout holds two ViewStubs, a
 * pull-to-refresh scroll view and three included layouts, each include wrapped in its own child
 * binding. bind checks the six ids in a fixed order and throws a NullPointerException naming the
 * first absent one, so construction happens only when all are present. The stub fields point at
 * the stubs themselves; the layouts they stand for exist only after someone inflates them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyPostDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RhapsodyHeaderLayoutBinding imageHeader;

  public final RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists;

  public final ItemNavigationBarBinding vheader;

  /**
   * Refers to the stub, not the layout it inflates; ViewStub.inflate replaces the stub in the tree
   * and returns the new view, so callers must keep that return value to reach it.
   */
  public final ViewStub viewstubAlbums;

  public final ViewStub viewstubViewRelatedPosts;

  public final PTRScrollView vscroller;

  private FragRhapsodyPostDetailBinding(RelativeLayout rootView,
      RhapsodyHeaderLayoutBinding imageHeader,
      RhapsodyViewPlaylistsOrAlbumsBinding layoutViewPlaylists,
      ItemNavigationBarBinding vheader, ViewStub viewstubAlbums,
      ViewStub viewstubViewRelatedPosts, PTRScrollView vscroller) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.layoutViewPlaylists = layoutViewPlaylists;
    this.vheader = vheader;
    this.viewstubAlbums = viewstubAlbums;
    this.viewstubViewRelatedPosts = viewstubViewRelatedPosts;
    this.vscroller = vscroller;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyPostDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached and then adding by hand lets bind receive the layout root instead of the
   * parent; parent must be non-null when attachToParent is true.
   */
  public static FragRhapsodyPostDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyPostDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_header;
      View imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }
      RhapsodyHeaderLayoutBinding binding_imageHeader = RhapsodyHeaderLayoutBinding.bind(imageHeader);

      id = R.id.layout_view_playlists;
      View layoutViewPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPlaylists == null) {
        break missingId;
      }
      RhapsodyViewPlaylistsOrAlbumsBinding binding_layoutViewPlaylists = RhapsodyViewPlaylistsOrAlbumsBinding.bind(layoutViewPlaylists);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // bind suits a freshly inflated tree: once a stub is inflated it leaves its parent, so this
      // lookup no longer returns the stub.
      id = R.id.viewstub_albums;
      ViewStub viewstubAlbums = ViewBindings.findChildViewById(rootView, id);
      if (viewstubAlbums == null) {
        break missingId;
      }

      id = R.id.viewstub_view_related_posts;
      ViewStub viewstubViewRelatedPosts = ViewBindings.findChildViewById(rootView, id);
      if (viewstubViewRelatedPosts == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // All three child bindings are built by this point; the cast needs a RelativeLayout root or
      // throws ClassCastException.
      return new FragRhapsodyPostDetailBinding((RelativeLayout) rootView, binding_imageHeader,
          binding_layoutViewPlaylists, binding_vheader, viewstubAlbums, viewstubViewRelatedPosts,
          vscroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
