/*
 * Binds an albums section layout whose LinearLayout root holds a button, two text views and an
 * ExpendGridView. Four of the five fields come from id lookups in bind. The fifth is the root
 * itself, so that field and getRoot return the same object. inflate builds the tree and passes it
 * to bind, and any missing child stops bind with an exception that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerPartAlbumsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAlbums;

  public final TextView emptyAlbums;

  /**
   * Same object as rootView, not a separate child.
   */
  public final LinearLayout layoutGenreAlbums;

  public final TextView txtAlbums;

  public final ExpendGridView vgridAlbums;

  private DeezerPartAlbumsBinding(LinearLayout rootView, Button btnAlbums,
      TextView emptyAlbums, LinearLayout layoutGenreAlbums,
      TextView txtAlbums, ExpendGridView vgridAlbums) {
    this.rootView = rootView;
    this.btnAlbums = btnAlbums;
    this.emptyAlbums = emptyAlbums;
    this.layoutGenreAlbums = layoutGenreAlbums;
    this.txtAlbums = txtAlbums;
    this.vgridAlbums = vgridAlbums;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerPartAlbumsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false; otherwise addView is called on it after
   * inflation.
   */
  public static DeezerPartAlbumsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_part_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four of the five views need a lookup that can fail; the root-backed one cannot fail, so it has
   * no null check.
   */
  public static DeezerPartAlbumsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_albums;
      Button btnAlbums = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAlbums == null) {
        break missingId;
      }

      id = R.id.empty_albums;
      TextView emptyAlbums = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyAlbums == null) {
        break missingId;
      }

      // The root view itself is the genre albums layout.
      LinearLayout layoutGenreAlbums = (LinearLayout) rootView;

      // The root assignment above does not touch id, and id is set again here, so a failure at
      // this point reports txt_albums and not the previous lookup.
      id = R.id.txt_albums;
      TextView txtAlbums = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      // The cast throws ClassCastException if the view under vgrid_albums is not an ExpendGridView
      // or subclass.
      ExpendGridView vgridAlbums = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridAlbums == null) {
        break missingId;
      }

      return new DeezerPartAlbumsBinding((LinearLayout) rootView, btnAlbums, emptyAlbums,
          layoutGenreAlbums, txtAlbums, vgridAlbums);
    }
    // Example: if only empty_albums is absent, btn_albums passes, the next lookup breaks out, and
    // the message names empty_albums.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
