/*
 * Holds typed references to the views of the frag_rhapsody_my_playlists layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up five required views by id in a fixed order, wraps the vheader include in its own
 * binding, and only then calls the private constructor. A missing view stops bind with a
 * NullPointerException naming that id, so every built instance has all its fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyMyPlaylistsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView createNewPlaylist;

  public final LinearLayout titleLayout;

  public final TextView titleLayoutCatalog;

  /**
   * Set from the child binding built over the vheader include, so that include's views are reached
   * through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragRhapsodyMyPlaylistsBinding(RelativeLayout rootView,
      TextView createNewPlaylist, LinearLayout titleLayout,
      TextView titleLayoutCatalog, ItemNavigationBarBinding vheader,
      ListView vlist) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyMyPlaylistsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyMyPlaylistsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, not the
    // parent; parent only supplies layout params, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_rhapsody_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyMyPlaylistsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found; e.g. if
    // title_layout is absent, title_layout is reported even though create_new_playlist was found.
    missingId: {
      id = R.id.create_new_playlist;
      TextView createNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragRhapsodyMyPlaylistsBinding((RelativeLayout) rootView, createNewPlaylist,
          titleLayout, titleLayoutCatalog, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
