/*
 * Binds a deezer_search_artists_result layout with a LinearLayout root, exposing a RelativeLayout
 * header, a button, a text view, an ExpendListView and the root again as layoutArtists. inflate
 * creates the view tree and delegates to bind, which checks four child ids in order and aborts at
 * the first one not found. A binding therefore exists only when the header, button, text and list
 * are all present under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class DeezerSearchArtistsResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * First id that bind checks, so a layout lacking it is reported by this name even if other
   * children are missing too.
   */
  public final RelativeLayout artistHeaderLayout;

  public final Button btnArtists;

  /**
   * Same instance as rootView, assigned from the cast root rather than found by id.
   */
  public final LinearLayout layoutArtists;

  public final TextView txtArtists;

  public final ExpendListView vlistArtists;

  private DeezerSearchArtistsResultBinding(LinearLayout rootView,
      RelativeLayout artistHeaderLayout, Button btnArtists,
      LinearLayout layoutArtists, TextView txtArtists,
      ExpendListView vlistArtists) {
    this.rootView = rootView;
    this.artistHeaderLayout = artistHeaderLayout;
    this.btnArtists = btnArtists;
    this.layoutArtists = layoutArtists;
    this.txtArtists = txtArtists;
    this.vlistArtists = vlistArtists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerSearchArtistsResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerSearchArtistsResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment, when requested, is a separate addView on the
    // given parent.
    View root = inflater.inflate(R.layout.deezer_search_artists_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerSearchArtistsResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.artist_header_layout;
      RelativeLayout artistHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistHeaderLayout == null) {
        break missingId;
      }

      id = R.id.btn_artists;
      Button btnArtists = ViewBindings.findChildViewById(rootView, id);
      if (btnArtists == null) {
        break missingId;
      }

      LinearLayout layoutArtists = (LinearLayout) rootView;

      id = R.id.txt_artists;
      TextView txtArtists = ViewBindings.findChildViewById(rootView, id);
      if (txtArtists == null) {
        break missingId;
      }

      id = R.id.vlist_artists;
      ExpendListView vlistArtists = ViewBindings.findChildViewById(rootView, id);
      if (vlistArtists == null) {
        break missingId;
      }

      // Reached only after four non-null lookups; the root cast here throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DeezerSearchArtistsResultBinding((LinearLayout) rootView, artistHeaderLayout,
          btnArtists, layoutArtists, txtArtists, vlistArtists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the name from getResourceName, for example
    // ending in package:id/txt_artists when txt_artists is the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
