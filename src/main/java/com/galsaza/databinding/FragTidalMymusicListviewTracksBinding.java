/*
 * Binds the frag_tidal_mymusic_listview_tracks layout: a RelativeLayout container, a PTRListView,
 * and nested bindings for vgroupbox and vheader. Both inflate overloads end in bind, which looks
 * up the four ids in a fixed order and builds the object only when all are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalMymusicListviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  /**
   * Declared with the concrete PTRListView type, so bind casts to it and callers need no further
   * cast.
   */
  public final PTRListView vlist;

  private FragTidalMymusicListviewTracksBinding(RelativeLayout rootView,
      RelativeLayout container, ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader, PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymusicListviewTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalMymusicListviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attaching is decided
    // separately below.
    View root = inflater.inflate(R.layout.frag_tidal_mymusic_listview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymusicListviewTracksBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Four checks in order container, vgroupbox, vheader, vlist; any null skips straight to the
    // exception after the block.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.vlist;
      // A view under this id of any other class throws ClassCastException here instead of reaching
      // the null check.
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast here rather than checked, so a non-RelativeLayout root fails with
      // ClassCastException.
      return new FragTidalMymusicListviewTracksBinding((RelativeLayout) rootView, container,
          binding_vgroupbox, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
