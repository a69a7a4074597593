/*
 * Gives typed access to a layout that combines a track list, a content container and four included
 * layouts, each included one wrapped in its own binding. inflate creates the tree unattached, adds
 * it to parent on request, then calls bind. bind resolves six ids in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTidalTracksDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragTabWhatsnewAlbumsBinding contentAlbums;

  @NonNull
  public final ItemAlbumHeader001Binding contentHeader;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * The view under id vtracks must be an ExpendListView, or the typed assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ExpendListView vtracks;

  private FragTidalTracksDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FragTabWhatsnewAlbumsBinding contentAlbums,
      @NonNull ItemAlbumHeader001Binding contentHeader, @NonNull LinearLayout layoutContent,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ExpendListView vtracks) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentHeader = contentHeader;
    this.layoutContent = layoutContent;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vtracks = vtracks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalTracksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalTracksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tidal_tracks_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalTracksDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves it at the missing view; if content_albums
    // and content_header exist but layout_content does not, the exception names layout_content.
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = ViewBindings.findChildViewById(rootView, id);
      if (contentAlbums == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before later ids are checked.
      FragTabWhatsnewAlbumsBinding binding_contentAlbums = FragTabWhatsnewAlbumsBinding.bind(contentAlbums);

      id = R.id.content_header;
      View contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }
      ItemAlbumHeader001Binding binding_contentHeader = ItemAlbumHeader001Binding.bind(contentHeader);

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtracks;
      ExpendListView vtracks = ViewBindings.findChildViewById(rootView, id);
      if (vtracks == null) {
        break missingId;
      }

      // Returned only once all six views were found; the root cast requires a RelativeLayout.
      return new FragTidalTracksDetailBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentHeader, layoutContent, binding_vgroupbox, binding_vheader, vtracks);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
