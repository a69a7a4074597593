/*
 * Binds the frag_editor_picks layout to typed fields for two text views, a custom ExpendListView
 * and a RelativeLayout title container. inflate builds the view tree and calls bind. bind checks
 * the four children in order and either builds the instance through the private constructor or
 * throws for the first missing one. Callers reach the top LinearLayout through getRoot.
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

public final class FragEditorPicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks;

  /**
   * Declared as the custom ExpendListView, so the view with this id in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ExpendListView listviewEditorPicks;

  @NonNull
  public final TextView vmoreTracks;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragEditorPicksBinding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks,
      @NonNull ExpendListView listviewEditorPicks, @NonNull TextView vmoreTracks,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.listviewEditorPicks = listviewEditorPicks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEditorPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEditorPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout's root rather than parent, so bind searches the right
    // tree. Attaching is done afterwards, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_editor_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEditorPicksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups follow field order, so a layout missing both grounp_tracks and vtitle_tracks
      // reports grounp_tracks.
      id = R.id.grounp_tracks;
      TextView grounpTracks = ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.listview_editor_picks;
      ExpendListView listviewEditorPicks = ViewBindings.findChildViewById(rootView, id);
      if (listviewEditorPicks == null) {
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

      // The cast needs a LinearLayout root; any other root class throws ClassCastException.
      return new FragEditorPicksBinding((LinearLayout) rootView, grounpTracks, listviewEditorPicks,
          vmoreTracks, vtitleTracks);
    }
    // The failing id is turned into a name ending in id/ plus the entry, for example
    // id/vmore_tracks, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
