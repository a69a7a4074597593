/*
 * Wraps the rhapsody_search_result_tracks layout, exposing its LinearLayout root plus a button, a
 * title TextView and an ExpendListView as public final fields. Instances come only from bind,
 * which is reached directly or through either inflate overload and checks every required child
 * before constructing.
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

public final class RhapsodySearchResultTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreTracks;

  @NonNull
  public final TextView tvTracksTitle;

  @NonNull
  public final ExpendListView vlistSearchResultTracks;

  private RhapsodySearchResultTracksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreTracks, @NonNull TextView tvTracksTitle,
      @NonNull ExpendListView vlistSearchResultTracks) {
    this.rootView = rootView;
    this.btnSearchMoreTracks = btnSearchMoreTracks;
    this.tvTracksTitle = tvTracksTitle;
    this.vlistSearchResultTracks = vlistSearchResultTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; because attachToRoot is false, the returned view is
    // the inflated root, not parent.
    View root = inflater.inflate(R.layout.rhapsody_search_result_tracks, parent, false);
    // Adding to parent after inflating reaches the same end state as attachToRoot true, but keeps
    // root pointing at the layout's root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up; the sequence is button, title, list, and a break leaves
    // the current id here.
    int id;
    missingId: {
      id = R.id.btn_search_more_tracks;
      Button btnSearchMoreTracks = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMoreTracks == null) {
        break missingId;
      }

      id = R.id.tv_tracks_title;
      TextView tvTracksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTracksTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_tracks;
      ExpendListView vlistSearchResultTracks = ViewBindings.findChildViewById(rootView, id);
      if (vlistSearchResultTracks == null) {
        break missingId;
      }

      // The cast assumes the layout file's root element is a LinearLayout, matching the return
      // type of getRoot.
      return new RhapsodySearchResultTracksBinding((LinearLayout) rootView, btnSearchMoreTracks,
          tvTracksTitle, vlistSearchResultTracks);
    }
    // getResourceName turns the id into a readable name, such as one ending in
    // id/btn_search_more_tracks when the button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
