/*
 * Binds the radionet_view_cities layout, a LinearLayout root with an ExpendGridView, two TextViews
 * and a RelativeLayout. inflate builds the tree unattached, optionally adds it to a parent, and
 * calls bind. bind finds grid_cities, grounp_albums5, see_all_cities and vtitle_albums in that
 * order, stopping at the first one absent. Only after all four are found is the root cast and the
 * binding built.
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
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadionetViewCitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ExpendGridView, so bind requires the view under grid_cities to be that class or a
   * subclass.
   */
  @NonNull
  public final ExpendGridView gridCities;

  @NonNull
  public final TextView grounpAlbums5;

  @NonNull
  public final TextView seeAllCities;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewCitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridCities, @NonNull TextView grounpAlbums5,
      @NonNull TextView seeAllCities, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCities = gridCities;
    this.grounpAlbums5 = grounpAlbums5;
    this.seeAllCities = seeAllCities;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root itself is returned; the parent only supplies
    // layout params. Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.radionet_view_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewCitiesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.grid_cities;
      // The result is cast before the null check. A missing view passes as null and leaves the
      // block, but a view of another class throws ClassCastException.
      ExpendGridView gridCities = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridCities == null) {
        break missingId;
      }

      id = R.id.grounp_albums5;
      TextView grounpAlbums5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums5 == null) {
        break missingId;
      }

      id = R.id.see_all_cities;
      TextView seeAllCities = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllCities == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      // vtitle_albums is searched last, so if it and an earlier view are both missing, only the
      // earlier one is reported.
      RelativeLayout vtitleAlbums = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a non-LinearLayout root throws
      // ClassCastException only when every child was found.
      return new RadionetViewCitiesBinding((LinearLayout) rootView, gridCities, grounpAlbums5,
          seeAllCities, vtitleAlbums);
    }
    // For example, if grid_cities and grounp_albums5 exist but see_all_cities does not, id is
    // R.id.see_all_cities and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
