/*
 * Binds a playlists section layout, a LinearLayout root with a button, a text view and an
 * ExpendGridView. bind checks three ids and sets layoutGenrePlaylists to the root. It builds the
 * binding only when all three children exist, and otherwise throws naming the first one missing.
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

public final class DeezerPartPlaylistsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPlaylists;

  /**
   * Points at the root view itself, so it is the same object getRoot returns.
   */
  public final LinearLayout layoutGenrePlaylists;

  public final TextView txtPlaylists;

  public final ExpendGridView vgridPlaylists;

  private DeezerPartPlaylistsBinding(LinearLayout rootView, Button btnPlaylists,
      LinearLayout layoutGenrePlaylists, TextView txtPlaylists,
      ExpendGridView vgridPlaylists) {
    this.rootView = rootView;
    this.btnPlaylists = btnPlaylists;
    this.layoutGenrePlaylists = layoutGenrePlaylists;
    this.txtPlaylists = txtPlaylists;
    this.vgridPlaylists = vgridPlaylists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerPartPlaylistsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params; the root is added to parent only when attachToParent is true, and
   * parent must then be non-null.
   */
  public static DeezerPartPlaylistsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_part_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in fixed order, btn_playlists, txt_playlists, then vgrid_playlists, and the
   * first null result ends the block.
   */
  public static DeezerPartPlaylistsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_playlists;
      Button btnPlaylists = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylists == null) {
        break missingId;
      }

      // The root view itself is the genre playlists layout.
      LinearLayout layoutGenrePlaylists = (LinearLayout) rootView;

      id = R.id.txt_playlists;
      TextView txtPlaylists = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylists == null) {
        break missingId;
      }

      id = R.id.vgrid_playlists;
      // The cast throws ClassCastException if the view found is not an ExpendGridView.
      ExpendGridView vgridPlaylists = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridPlaylists == null) {
        break missingId;
      }

      // All three children are non-null here; the root is cast the same way as for
      // layoutGenrePlaylists above.
      return new DeezerPartPlaylistsBinding((LinearLayout) rootView, btnPlaylists,
          layoutGenrePlaylists, txtPlaylists, vgridPlaylists);
    }
    // Example: with vgrid_playlists absent, the two earlier lookups pass and the message names
    // vgrid_playlists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
