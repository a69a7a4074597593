/*
 * Binds frag_qingting_stations_details to its root RelativeLayout and two included layouts, a
 * header and a list layout, each held as its own binding type. inflate builds the views, then bind
 * finds the header include and then the list include, wrapping each as it is found. If either id
 * is absent, bind throws with that id's resource name and returns nothing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragQingtingStationsDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragQingtingStationsDetailsBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingStationsDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  public static FragQingtingStationsDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qingting_stations_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; addView on null throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingStationsDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // The fields and lookups are the same as in FragQingtingBasechoiceAlbuminfoDetailBinding;
      // only the inflated layout resource differs.
      return new FragQingtingStationsDetailsBinding((RelativeLayout) rootView, binding_vheader,
          binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
