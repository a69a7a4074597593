/*
 * Binds the layout_checking_onoff_wifi_view layout: a LinearLayout root with two RelativeLayouts,
 * a RaceLamp and two text views, each stored in a final field. inflate creates the view tree and
 * passes it to bind. bind resolves the five children by id in sequence and calls the private
 * constructor only after all succeed. A missing child stops binding with an exception naming its
 * id.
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

public final class LayoutCheckingOnoffWifiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout licenseLayout;

  /**
   * Filled from the view with id rl_wave, which must be a RaceLamp or subclass, because the
   * assignment in bind casts the lookup result.
   */
  @NonNull
  public final RaceLamp rlWave;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private LayoutCheckingOnoffWifiViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout licenseLayout,
      @NonNull RaceLamp rlWave, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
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
  public static LayoutCheckingOnoffWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckingOnoffWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches. addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_checking_onoff_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckingOnoffWifiViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The order is btn_layout, license_layout, rl_wave, tv_info1, tv_info2. If, say, rl_wave and
    // tv_info2 are both absent, only rl_wave appears in the message.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.rl_wave;
      // A view with this id of another type causes a ClassCastException on this assignment instead
      // of a null result.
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

      // The cast fails with ClassCastException when the layout's root element is not a
      // LinearLayout.
      return new LayoutCheckingOnoffWifiViewBinding((LinearLayout) rootView, btnLayout,
          licenseLayout, rlWave, tvInfo1, tvInfo2);
    }
    // The int id is turned into its resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
