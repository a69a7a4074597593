/*
 * Binds layout_repair_device_view: a LinearLayout root with a RelativeLayout licenseLayout, the
 * custom RaceLamp view rlWave, and two info TextViews. Callers inflate it, optionally attach it,
 * and receive a holder from bind. bind verifies all four children before constructing the holder
 * and otherwise throws with the missing id's name.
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
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutRepairDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final RaceLamp rlWave;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutRepairDeviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout licenseLayout, @NonNull RaceLamp rlWave, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.licenseLayout = licenseLayout;
    this.rlWave = rlWave;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement entirely to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_repair_device_view, parent, false);
    // This check runs only when attaching is requested, so a null parent works with false but not
    // with true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairDeviceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license_layout;
      RelativeLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.rl_wave;
      // RaceLamp comes from this app's own view package. The id must resolve to that class, or the
      // assignment fails with a ClassCastException.
      RaceLamp rlWave = ViewBindings.findChildViewById(rootView, id);
      if (rlWave == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      return new LayoutRepairDeviceViewBinding((LinearLayout) rootView, licenseLayout, rlWave,
          tvInfo1, tvInfo2);
    }
    // This line is reached only through a break, so id always names the first of the four lookups
    // that came back null, checked in the order license_layout, rl_wave, tv_info1, tv_info2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
