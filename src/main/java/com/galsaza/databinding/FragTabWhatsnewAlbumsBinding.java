/*
 * Wraps frag_tab_whatsnew_albums, a LinearLayout-rooted layout with two TextViews, an
 * ExpendGridView and a RelativeLayout. inflate creates the tree, adds it to the parent only on
 * request, and passes it to bind. bind finds the four children in a fixed order and returns a
 * binding with every field set, or throws NullPointerException naming the first child not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabWhatsnewAlbumsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView grounpAlbums;

  /**
   * ExpendGridView is found by ID like the standard widgets; the generic lookup returns it already
   * typed, so no cast is written.
   */
  public final ExpendGridView vgridAlbums;

  public final TextView vmoreAlbums;

  public final RelativeLayout vtitleAlbums;

  private FragTabWhatsnewAlbumsBinding(LinearLayout rootView, TextView grounpAlbums,
      ExpendGridView vgridAlbums, TextView vmoreAlbums, RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.grounpAlbums = grounpAlbums;
    this.vgridAlbums = vgridAlbums;
    this.vmoreAlbums = vmoreAlbums;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragTabWhatsnewAlbumsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabWhatsnewAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so the returned View is the layout root. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabWhatsnewAlbumsBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The order is grounp_albums, vgrid_albums, vmore_albums, vtitle_albums. If vgrid_albums is
    // absent, id is left at R.id.vgrid_albums and the last two are never searched.
    missingId: {
      id = R.id.grounp_albums;
      TextView grounpAlbums = ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      ExpendGridView vgridAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vgridAlbums == null) {
        break missingId;
      }

      id = R.id.vmore_albums;
      TextView vmoreAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vmoreAlbums == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // All four children exist here; the cast still requires rootView to be a LinearLayout.
      return new FragTabWhatsnewAlbumsBinding((LinearLayout) rootView, grounpAlbums, vgridAlbums,
          vmoreAlbums, vtitleAlbums);
    }
    // The message reports the resource name of id, so it names the child that failed, not the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
