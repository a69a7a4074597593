/*
 * Wraps the frag_link_wpsgif_new_orbitsound layout in a typed binding that holds a nested include
 * binding plus three views. Both inflate overloads end in bind, which checks the include first and
 * then next, vezlink_wps_boxa and vezlink_wps_hinta in that order. If any is absent, bind throws a
 * NullPointerException that names the first missing resource instead of returning an object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkWpsgifNewOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final TextView vezlinkWpsHinta;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is non-null.
   */
  private FragLinkWpsgifNewOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull Button next,
      @NonNull ImageView vezlinkWpsBoxa, @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.next = next;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkWpsgifNewOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root's layout_ attributes are not resolved into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkWpsgifNewOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, which requires parent to be non-null
    // whenever it is true.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkWpsgifNewOrbitsoundBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // CaldeRioStepBtmNewBinding.bind runs before next is checked, so an error inside the
      // included layout surfaces first.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        // If next is missing, the break leaves id equal to R.id.next, and the message then ends
        // with ":id/next".
        id = R.id.next;
        Button next = ViewBindings.findChildViewById(rootView, id);
        if (next == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        // rootView must be a RelativeLayout, otherwise the cast fails even though all three views
        // were found.
        return new FragLinkWpsgifNewOrbitsoundBinding((RelativeLayout) rootView,
            binding_caldeRioStepBtm, next, vezlinkWpsBoxa, vezlinkWpsHinta);
      }
    }
    // Reports only the first missing view in lookup order, using the package:id/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
