/*
 * Binds the frag_tab_whatsnew_tracks layout, a LinearLayout root with four required children, to a
 * holder of typed final fields. Inflating goes through the three-argument inflate, which always
 * ends in bind. bind can also wrap a tree built elsewhere, as FragTidalArtistDetailBinding does
 * with its content_tracks view. It fails with a NullPointerException naming the first id not
 * found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTabWhatsnewTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks;

  /**
   * Despite the vgrid prefix, this field holds an ExpendListView, matching the type looked up for
   * vgrid_tracks in bind.
   */
  @NonNull
  public final ExpendListView vgridTracks;

  @NonNull
  public final TextView vmoreTracks;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragTabWhatsnewTracksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpTracks, @NonNull ExpendListView vgridTracks,
      @NonNull TextView vmoreTracks, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.vgridTracks = vgridTracks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned binding is the same
    // whether or not the root ends up in parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.grounp_tracks;
      TextView grounpTracks = ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.vgrid_tracks;
      ExpendListView vgridTracks = ViewBindings.findChildViewById(rootView, id);
      if (vgridTracks == null) {
        break missingId;
      }

      id = R.id.vmore_tracks;
      TextView vmoreTracks = ViewBindings.findChildViewById(rootView, id);
      if (vmoreTracks == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = ViewBindings.findChildViewById(rootView, id);
      if (vtitleTracks == null) {
        break missingId;
      }

      return new FragTabWhatsnewTracksBinding((LinearLayout) rootView, grounpTracks, vgridTracks,
          vmoreTracks, vtitleTracks);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing vmore_tracks gives a message ending in :id/vmore_tracks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
