/*
 * Binds a deezer_part_tracks layout whose root is a LinearLayout, giving typed final fields for
 * its button, two text views and ExpendListView. Both inflate overloads build the tree and pass it
 * to bind, which resolves every field before calling the private constructor, so no field of a
 * returned binding is null. Lookups run in a fixed order, and the first absent child stops binding
 * with a NullPointerException naming its id.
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

public final class DeezerPartTracksBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnTracks;

  public final TextView emptyTracks;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child with
   * this id.
   */
  public final LinearLayout layoutGenreTracks;

  public final TextView txtTracks;

  public final ExpendListView vlistTracks;

  private DeezerPartTracksBinding(LinearLayout rootView, Button btnTracks,
      TextView emptyTracks, LinearLayout layoutGenreTracks,
      TextView txtTracks, ExpendListView vlistTracks) {
    this.rootView = rootView;
    this.btnTracks = btnTracks;
    this.emptyTracks = emptyTracks;
    this.layoutGenreTracks = layoutGenreTracks;
    this.txtTracks = txtTracks;
    this.vlistTracks = vlistTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerPartTracksBinding inflate(LayoutInflater inflater) {
    // No parent means no parent layout params, and attachToParent must stay false, since
    // parent.addView would otherwise be called on null.
    return inflate(inflater, null, false);
  }

  public static DeezerPartTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_part_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerPartTracksBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_tracks;
      Button btnTracks = ViewBindings.findChildViewById(rootView, id);
      if (btnTracks == null) {
        break missingId;
      }

      id = R.id.empty_tracks;
      TextView emptyTracks = ViewBindings.findChildViewById(rootView, id);
      if (emptyTracks == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view message.
      LinearLayout layoutGenreTracks = (LinearLayout) rootView;

      id = R.id.txt_tracks;
      TextView txtTracks = ViewBindings.findChildViewById(rootView, id);
      if (txtTracks == null) {
        break missingId;
      }

      id = R.id.vlist_tracks;
      ExpendListView vlistTracks = ViewBindings.findChildViewById(rootView, id);
      if (vlistTracks == null) {
        break missingId;
      }

      return new DeezerPartTracksBinding((LinearLayout) rootView, btnTracks, emptyTracks,
          layoutGenreTracks, txtTracks, vlistTracks);
    }
    // Worked case: btn_tracks is found and empty_tracks is absent, so id is R.id.empty_tracks and
    // the message ends with a name like package:id/empty_tracks; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
