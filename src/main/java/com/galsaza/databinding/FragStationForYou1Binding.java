/*
 * Holds the views of R.layout.frag_station_for_you1: three TextViews and an ExpendListView. Both
 * inflate methods inflate the layout and hand its root to bind, which looks up grounp_tracks,
 * foryou_seeall1, empty_recently and listview_station1 in that order. The private constructor runs
 * only once all four are found, so every binding holds four non-null views.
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
 * Binds R.layout.frag_station_for_you1: a LinearLayout holding grounp_tracks, foryou_seeall1, empty_recently and listview_station1.
 */
public final class FragStationForYou1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks;

  @NonNull
  public final TextView foryouSeeall1;

  @NonNull
  public final TextView emptyRecently;

  /**
   * Typed as ExpendListView, so the view with id listview_station1 must be of that class in the
   * layout.
   */
  @NonNull
  public final ExpendListView listviewStation1;

  /**
   * Private: bind is its only caller, after all four lookups succeed.
   */
  private FragStationForYou1Binding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks, @NonNull TextView foryouSeeall1, @NonNull TextView emptyRecently, @NonNull ExpendListView listviewStation1) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.foryouSeeall1 = foryouSeeall1;
    this.emptyRecently = emptyRecently;
    this.listviewStation1 = listviewStation1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStationForYou1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStationForYou1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always gets the layout root and not the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_station_for_you1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStationForYou1Binding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.grounp_tracks;
      // The lookups run in declaration order, and the first null stops them. If both
      // empty_recently and listview_station1 are missing, only empty_recently is reported.
      TextView grounpTracks = ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.foryou_seeall1;
      TextView foryouSeeall1 = ViewBindings.findChildViewById(rootView, id);
      if (foryouSeeall1 == null) {
        break missingId;
      }

      id = R.id.empty_recently;
      TextView emptyRecently = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecently == null) {
        break missingId;
      }

      id = R.id.listview_station1;
      ExpendListView listviewStation1 = ViewBindings.findChildViewById(rootView, id);
      if (listviewStation1 == null) {
        break missingId;
      }


      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragStationForYou1Binding((LinearLayout) rootView, grounpTracks, foryouSeeall1, emptyRecently, listviewStation1);
    }
    // Converts the last id tried into its resource name, so the message ends in, for example,
    // id/foryou_seeall1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
