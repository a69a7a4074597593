/*
 * Binds a deezer_search_playlists_result layout: a LinearLayout root with a button, a text view
 * and an ExpendListView. Callers either inflate it, optionally into a parent, or pass an existing
 * view to bind; both routes end in bind, which requires all three children and treats the root as
 * layoutPlaylists.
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

public final class DeezerSearchPlaylistsResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPlaylists;

  /**
   * Holds the root view itself, so changes made through it act on the same view getRoot returns.
   */
  public final LinearLayout layoutPlaylists;

  public final TextView txtPlaylists;

  public final ExpendListView vlistPlaylists;

  private DeezerSearchPlaylistsResultBinding(LinearLayout rootView,
      Button btnPlaylists, LinearLayout layoutPlaylists,
      TextView txtPlaylists, ExpendListView vlistPlaylists) {
    this.rootView = rootView;
    this.btnPlaylists = btnPlaylists;
    this.layoutPlaylists = layoutPlaylists;
    this.txtPlaylists = txtPlaylists;
    this.vlistPlaylists = vlistPlaylists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchPlaylistsResultBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root comes back with no parent.
    return inflate(inflater, null, false);
  }

  public static DeezerSearchPlaylistsResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_search_playlists_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchPlaylistsResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label lets each failed lookup skip straight to the error code with id already set to the
    // failing child.
    missingId: {
      id = R.id.btn_playlists;
      Button btnPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylists == null) {
        break missingId;
      }

      // Taken before txt_playlists is searched; the cast can throw only if the root is not a
      // LinearLayout, which the cast at construction also assumes.
      LinearLayout layoutPlaylists = (LinearLayout) rootView;

      id = R.id.txt_playlists;
      TextView txtPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylists == null) {
        break missingId;
      }

      id = R.id.vlist_playlists;
      ExpendListView vlistPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vlistPlaylists == null) {
        break missingId;
      }

      return new DeezerSearchPlaylistsResultBinding((LinearLayout) rootView, btnPlaylists,
          layoutPlaylists, txtPlaylists, vlistPlaylists);
    }
    // Example: if btn_playlists is missing, the block exits on the first check, id is
    // R.id.btn_playlists, and neither txt_playlists nor vlist_playlists is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
