/*
 * Maps the frag_radiode_for_you layout onto typed fields: a content container, two included
 * station layouts and an included header. bind looks up the ids in the order layout_content,
 * station1, station2, vheader. Each included view is turned into its own binding as soon as it is
 * found. A binding is returned only after all four succeed, and the first missing id ends the
 * process with an exception that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRadiodeForYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * The two station fields have different binding types because they come from two separate
   * included layouts.
   */
  @NonNull
  public final FragStationForYou1Binding station1;

  @NonNull
  public final FragStationForYou2Binding station2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeForYouBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull FragStationForYou1Binding station1,
      @NonNull FragStationForYou2Binding station2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.station1 = station1;
    this.station2 = station2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_radiode_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeForYouBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.layout_content;
      // The cast requires the view under layout_content to be a LinearLayout; any other type
      // throws a ClassCastException.
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.station1;
      View station1 = ViewBindings.findChildViewById(rootView, id);
      if (station1 == null) {
        break missingId;
      }
      // The station1 binding is built before station2 is checked, so a later failure discards it
      // along with the rest.
      FragStationForYou1Binding binding_station1 = FragStationForYou1Binding.bind(station1);

      // If station1 and its nested bind succeed but station2 is absent, id is left at station2 and
      // the message names station2.
      id = R.id.station2;
      View station2 = ViewBindings.findChildViewById(rootView, id);
      if (station2 == null) {
        break missingId;
      }
      FragStationForYou2Binding binding_station2 = FragStationForYou2Binding.bind(station2);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created last, so a missing view inside it is only found after both
      // stations bound without error.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast to RelativeLayout, matching the return type of getRoot.
      return new FragRadiodeForYouBinding((RelativeLayout) rootView, layoutContent,
          binding_station1, binding_station2, binding_vheader);
    }
    // The id recorded before the failing break is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
