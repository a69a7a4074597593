/*
 * Wraps the rhapsody_view_top_tracks layout, whose root is a LinearLayout, in a holder for a
 * button, a text view and an ExpendListView, with the root also kept as layoutTopTracks. inflate
 * builds the tree and calls bind. bind finds the children by id and constructs the holder once all
 * are present, or throws on the first absent one.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyViewTopTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopTracks;

  @NonNull
  public final LinearLayout layoutTopTracks;

  @NonNull
  public final TextView tvToptracks;

  @NonNull
  public final ExpendListView vlistTopTracks;

  private RhapsodyViewTopTracksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTopTracks, @NonNull LinearLayout layoutTopTracks,
      @NonNull TextView tvToptracks, @NonNull ExpendListView vlistTopTracks) {
    this.rootView = rootView;
    this.btnTopTracks = btnTopTracks;
    this.layoutTopTracks = layoutTopTracks;
    this.tvToptracks = tvToptracks;
    this.vlistTopTracks = vlistTopTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_top_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_top_tracks;
      Button btnTopTracks = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTopTracks == null) {
        break missingId;
      }

      // No lookup is made here, because the root itself fills this field. The field and getRoot()
      // return one object, and a root of another type throws ClassCastException before
      // tv_toptracks is searched.
      LinearLayout layoutTopTracks = (LinearLayout) rootView;

      id = R.id.tv_toptracks;
      TextView tvToptracks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToptracks == null) {
        break missingId;
      }

      id = R.id.vlist_top_tracks;
      ExpendListView vlistTopTracks = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (vlistTopTracks == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root appears twice, as rootView and as
      // layoutTopTracks.
      return new RhapsodyViewTopTracksBinding((LinearLayout) rootView, btnTopTracks, layoutTopTracks, tvToptracks, vlistTopTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
