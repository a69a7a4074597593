/*
 * Binds the radionet_view_countries layout: a LinearLayout root containing an ExpendGridView, two
 * TextViews and a RelativeLayout. inflate creates the tree unattached, optionally adds it to a
 * parent, and passes the root to bind. bind checks grid_countries, grounp_albums3, see_all_country
 * and vtitle_albums in order, and fails on the first missing one. Otherwise it builds the binding
 * from the cast root and the four views.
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

public final class RadionetViewCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view under grid_countries to ExpendGridView, so a different class there throws
   * ClassCastException.
   */
  @NonNull
  public final ExpendGridView gridCountries;

  @NonNull
  public final TextView grounpAlbums3;

  @NonNull
  public final TextView seeAllCountry;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridCountries, @NonNull TextView grounpAlbums3,
      @NonNull TextView seeAllCountry, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCountries = gridCountries;
    this.grounpAlbums3 = grounpAlbums3;
    this.seeAllCountry = seeAllCountry;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the layout's own LinearLayout root. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.radionet_view_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewCountriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.grid_countries;
      // A missing view gives null and breaks out, recording grid_countries as the id to report.
      ExpendGridView gridCountries = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridCountries == null) {
        break missingId;
      }

      id = R.id.grounp_albums3;
      TextView grounpAlbums3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums3 == null) {
        break missingId;
      }

      id = R.id.see_all_country;
      TextView seeAllCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllCountry == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      // vtitle_albums is looked up within this layout's root, so the same id name used by other
      // layouts does not clash here.
      RelativeLayout vtitleAlbums = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all four lookups succeed, so a wrong root type is
      // reported only when no child is missing.
      return new RadionetViewCountriesBinding((LinearLayout) rootView, gridCountries, grounpAlbums3,
          seeAllCountry, vtitleAlbums);
    }
    // Reached only through a break; for example, with grounp_albums3 absent, id is
    // R.id.grounp_albums3 and see_all_country is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
