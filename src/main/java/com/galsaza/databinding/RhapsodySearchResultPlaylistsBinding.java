/*
 * Gives typed access to the rhapsody_search_result_playlists layout: a LinearLayout root holding a
 * "more playlists" button, a title TextView and an ExpendListView. inflate creates the views and
 * optionally attaches them, then calls bind, which locates all three children and fails fast with
 * a named id if any of them is absent.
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

public final class RhapsodySearchResultPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMorePlaylists;

  @NonNull
  public final TextView tvPlaylistsTitle;

  @NonNull
  public final ExpendListView vlistSearchResultPlaylists;

  private RhapsodySearchResultPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMorePlaylists, @NonNull TextView tvPlaylistsTitle,
      @NonNull ExpendListView vlistSearchResultPlaylists) {
    this.rootView = rootView;
    this.btnSearchMorePlaylists = btnSearchMorePlaylists;
    this.tvPlaylistsTitle = tvPlaylistsTitle;
    this.vlistSearchResultPlaylists = vlistSearchResultPlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_search_result_playlists, parent, false);
    // parent is dereferenced here, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and reaches the error
    // path below.
    int id;
    missingId: {
      id = R.id.btn_search_more_playlists;
      Button btnSearchMorePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMorePlaylists == null) {
        break missingId;
      }

      id = R.id.tv_playlists_title;
      TextView tvPlaylistsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_playlists;
      ExpendListView vlistSearchResultPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vlistSearchResultPlaylists == null) {
        break missingId;
      }

      // Only reached once all three lookups returned non-null, which keeps the @NonNull fields
      // valid; the root must be a LinearLayout for the cast.
      return new RhapsodySearchResultPlaylistsBinding((LinearLayout) rootView,
          btnSearchMorePlaylists, tvPlaylistsTitle, vlistSearchResultPlaylists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, for example
    // one naming vlist_search_result_playlists when the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
