/*
 * Binds a deezer_search_tracks_result layout, a LinearLayout root holding a button, a text view
 * and an ExpendListView, and exposes the root a second time as layoutTracks. bind resolves
 * btn_tracks, txt_tracks and vlist_tracks in that order and throws a NullPointerException carrying
 * the first missing id's resource name.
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

public final class DeezerSearchTracksResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnTracks;

  /**
   * Points at the root view, the same object getRoot returns.
   */
  public final LinearLayout layoutTracks;

  public final TextView txtTracks;

  public final ExpendListView vlistTracks;

  private DeezerSearchTracksResultBinding(LinearLayout rootView, Button btnTracks,
      LinearLayout layoutTracks, TextView txtTracks,
      ExpendListView vlistTracks) {
    this.rootView = rootView;
    this.btnTracks = btnTracks;
    this.layoutTracks = layoutTracks;
    this.txtTracks = txtTracks;
    this.vlistTracks = vlistTracks;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchTracksResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerSearchTracksResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, is passed only for layout params; the inflater never attaches the
    // layout here.
    View root = inflater.inflate(R.layout.deezer_search_tracks_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail at this call, so the flag requires a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchTracksResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_tracks;
      Button btnTracks = ViewBindings.findChildViewById(rootView, id);
      if (btnTracks == null) {
        break missingId;
      }

      // Aliasing the root needs no lookup, so this step cannot trigger the missing-view error.
      LinearLayout layoutTracks = (LinearLayout) rootView;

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

      return new DeezerSearchTracksResultBinding((LinearLayout) rootView, btnTracks, layoutTracks,
          txtTracks, vlistTracks);
    }
    // Example: btn_tracks and txt_tracks are found and vlist_tracks is absent, so id is
    // R.id.vlist_tracks and the message is the prefix followed by its package:id/vlist_tracks
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
