/*
 * Binds a deezer_search_albums_result layout, a LinearLayout holding a button, a text view and an
 * ExpendListView. bind looks up the three children by id, reuses the root as layoutAlbums, and
 * builds the binding only when all three are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class DeezerSearchAlbumsResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAlbums;

  /**
   * Refers to the root view itself, so this field and getRoot return one object.
   */
  public final LinearLayout layoutAlbums;

  public final TextView txtAlbums;

  public final ExpendListView vlistAlbums;

  private DeezerSearchAlbumsResultBinding(LinearLayout rootView, Button btnAlbums,
      LinearLayout layoutAlbums, TextView txtAlbums,
      ExpendListView vlistAlbums) {
    this.rootView = rootView;
    this.btnAlbums = btnAlbums;
    this.layoutAlbums = layoutAlbums;
    this.txtAlbums = txtAlbums;
    this.vlistAlbums = vlistAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchAlbumsResultBinding inflate(LayoutInflater inflater) {
    // Convenience overload for a detached view: the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  public static DeezerSearchAlbumsResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_search_albums_result, parent, false);
    // When true, parent must be non-null, and the view is added only after inflation has given it
    // layout params for that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchAlbumsResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_albums;
      Button btnAlbums = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbums == null) {
        break missingId;
      }

      // Root alias placed between lookups; id still holds R.id.btn_albums here, which is harmless
      // because this step cannot break out.
      LinearLayout layoutAlbums = (LinearLayout) rootView;

      id = R.id.txt_albums;
      TextView txtAlbums = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbums == null) {
        break missingId;
      }

      id = R.id.vlist_albums;
      ExpendListView vlistAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vlistAlbums == null) {
        break missingId;
      }

      return new DeezerSearchAlbumsResultBinding((LinearLayout) rootView, btnAlbums, layoutAlbums,
          txtAlbums, vlistAlbums);
    }
    // For instance, with btn_albums and txt_albums present but vlist_albums absent, id is
    // R.id.vlist_albums and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
