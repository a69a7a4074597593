/*
 * Wraps the views of the station layout so callers reach its two text labels, empty-list label and
 * expandable list as typed fields instead of repeated lookups. Callers either use an inflate
 * method, which always ends in bind, or pass an existing view to bind directly. bind finds each
 * child in a fixed order and builds the object only when all four exist. The fields are final, so
 * one binding stays tied to the one view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

/**
 * Binds R.layout.frag_station_for_you2: a LinearLayout holding grounp_tracks2, foryou_seeall2, empty_recommended and listview_station2.
 */
public final class FragStationForYou2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks2;

  @NonNull
  public final TextView foryouSeeall2;

  @NonNull
  public final TextView emptyRecommended;

  @NonNull
  public final ExpendListView listviewStation2;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private FragStationForYou2Binding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks2, @NonNull TextView foryouSeeall2, @NonNull TextView emptyRecommended, @NonNull ExpendListView listviewStation2) {
    this.rootView = rootView;
    this.grounpTracks2 = grounpTracks2;
    this.foryouSeeall2 = foryouSeeall2;
    this.emptyRecommended = emptyRecommended;
    this.listviewStation2 = listviewStation2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStationForYou2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no layout parameters for the root, so the root's layout_
    // attributes do not take effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStationForYou2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. The root is added
    // by hand below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.frag_station_for_you2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStationForYou2Binding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.grounp_tracks2;
      TextView grounpTracks2 = ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks2 == null) {
        break missingId;
      }

      id = R.id.foryou_seeall2;
      TextView foryouSeeall2 = ViewBindings.findChildViewById(rootView, id);
      if (foryouSeeall2 == null) {
        break missingId;
      }

      id = R.id.empty_recommended;
      TextView emptyRecommended = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecommended == null) {
        break missingId;
      }

      id = R.id.listview_station2;
      ExpendListView listviewStation2 = ViewBindings.findChildViewById(rootView, id);
      if (listviewStation2 == null) {
        break missingId;
      }


      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, for
      // example a view from another layout.
      return new FragStationForYou2Binding((LinearLayout) rootView, grounpTracks2, foryouSeeall2, emptyRecommended, listviewStation2);
    }
    // Only a break reaches this line, so id holds the first lookup that failed; if grounp_tracks2
    // is found but foryou_seeall2 is not, the message names foryou_seeall2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
