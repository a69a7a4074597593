/*
 * Binds the rhapsody_search_result_artists layout to fields for its LinearLayout root, a "search
 * more" button, a title TextView and an ExpendListView. Callers either inflate through this class
 * or hand an existing root to bind, and both paths end with a holder whose view fields are final
 * and non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreArtists;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final ExpendListView vlistSearchResultArtists;

  private RhapsodySearchResultArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreArtists, @NonNull TextView tvArtistTitle,
      @NonNull ExpendListView vlistSearchResultArtists) {
    this.rootView = rootView;
    this.btnSearchMoreArtists = btnSearchMoreArtists;
    this.tvArtistTitle = tvArtistTitle;
    this.vlistSearchResultArtists = vlistSearchResultArtists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params, and false keeps it unattached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself rather
    // than parent, and bind expects to receive that root.
    View root = inflater.inflate(R.layout.rhapsody_search_result_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null, so a layout missing both the
    // title and the list reports only tv_artist_title.
    missingId: {
      id = R.id.btn_search_more_artists;
      Button btnSearchMoreArtists = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMoreArtists == null) {
        break missingId;
      }

      id = R.id.tv_artist_title;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_artists;
      ExpendListView vlistSearchResultArtists = ViewBindings.findChildViewById(rootView, id);
      if (vlistSearchResultArtists == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RhapsodySearchResultArtistsBinding((LinearLayout) rootView, btnSearchMoreArtists,
          tvArtistTitle, vlistSearchResultArtists);
    }
    // Converts the failing numeric id into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
