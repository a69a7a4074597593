/*
 * Binds the view_local_stations layout, whose root is a LinearLayout, to three TextViews, an
 * ExpendListView and a RelativeLayout title row. inflate creates the tree and calls bind, which
 * checks the five ids in order and returns a binding only if each one is found. The first absent
 * id ends the lookups, and its resource name goes into a NullPointerException. The fields are
 * final and set once, so a binding always refers to the tree it was bound to.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLocalStationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyLocal;

  @NonNull
  public final ExpendListView gridLocalStations;

  @NonNull
  public final TextView grounpAlbums2;

  @NonNull
  public final TextView seeAllLocalstation;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private ViewLocalStationsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyLocal,
      @NonNull ExpendListView gridLocalStations, @NonNull TextView grounpAlbums2,
      @NonNull TextView seeAllLocalstation, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.emptyLocal = emptyLocal;
    this.gridLocalStations = gridLocalStations;
    this.grounpAlbums2 = grounpAlbums2;
    this.seeAllLocalstation = seeAllLocalstation;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalStationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the caller receives an unattached root whose layout attributes
    // were not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not by the inflater, so the returned view is the root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_local_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalStationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // empty_local is required like the others, so bind fails if the layout lacks it.
      id = R.id.empty_local;
      TextView emptyLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLocal == null) {
        break missingId;
      }

      id = R.id.grid_local_stations;
      // The cast runs before the null check, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      ExpendListView gridLocalStations = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (gridLocalStations == null) {
        break missingId;
      }

      id = R.id.grounp_albums2;
      TextView grounpAlbums2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums2 == null) {
        break missingId;
      }

      id = R.id.see_all_localstation;
      TextView seeAllLocalstation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllLocalstation == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind received a LinearLayout.
      return new ViewLocalStationsBinding((LinearLayout) rootView, emptyLocal, gridLocalStations,
          grounpAlbums2, seeAllLocalstation, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
