/*
 * Binds the frag_wifi_roaming layout: a RelativeLayout root with an on/off Switch, five TextViews
 * and a nested navigation bar binding. bind resolves each child in field order and turns the
 * header into its own binding as soon as it is found. It throws on the first absent view, and
 * inflate just produces the tree and delegates to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding class for the layout R.layout.frag_wifi_roaming.
 */
public final class FragWifiRoamingBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final RelativeLayout rootView;

  /**
   * on off switch wifir
   */
  public final Switch onOffWifir;

  public final TextView tvMore;

  public final TextView tvStep1;

  public final ItemNavigationBarBinding vheader;

  public final TextView vtopTips;

  public final TextView vtvStep2;

  public final TextView vtvWifir;

  private FragWifiRoamingBinding(RelativeLayout rootView, Switch onOffWifir, TextView tvMore,
      TextView tvStep1, ItemNavigationBarBinding vheader, TextView vtopTips, TextView vtvStep2,
      TextView vtvWifir) {
    this.rootView = rootView;
    this.onOffWifir = onOffWifir;
    this.tvMore = tvMore;
    this.tvStep1 = tvStep1;
    this.vheader = vheader;
    this.vtopTips = vtopTips;
    this.vtvStep2 = vtvStep2;
    this.vtvWifir = vtvWifir;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The first local is typed android.widget.Switch, so a view under onOff_wifir that does not
   * extend Switch fails with ClassCastException, not with the missing-view error.
   */
  public static FragWifiRoamingBinding bind(View view) {
    final int missingId;
    missingId: {
      Switch onOffWifir = ViewBindings.findChildViewById(view, R.id.onOff_wifir);
      if (onOffWifir == null) {
        missingId = R.id.onOff_wifir;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(view, R.id.tvMore);
      if (tvMore == null) {
        missingId = R.id.tvMore;
        break missingId;
      }

      TextView tvStep1 = ViewBindings.findChildViewById(view, R.id.tv_step1);
      if (tvStep1 == null) {
        missingId = R.id.tv_step1;
        break missingId;
      }

      View vheader = ViewBindings.findChildViewById(view, R.id.vheader);
      if (vheader == null) {
        missingId = R.id.vheader;
        break missingId;
      }
      // The header is bound before vtop_tips, vtv_step2 and vtv_wifir are looked up, so a broken
      // header reports its own missing view even when those later views are absent too. Moving
      // this call would change which error a damaged layout produces.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      TextView vtopTips = ViewBindings.findChildViewById(view, R.id.vtop_tips);
      if (vtopTips == null) {
        missingId = R.id.vtop_tips;
        break missingId;
      }

      TextView vtvStep2 = ViewBindings.findChildViewById(view, R.id.vtv_step2);
      if (vtvStep2 == null) {
        missingId = R.id.vtv_step2;
        break missingId;
      }

      TextView vtvWifir = ViewBindings.findChildViewById(view, R.id.vtv_wifir);
      if (vtvWifir == null) {
        missingId = R.id.vtv_wifir;
        break missingId;
      }

      return new FragWifiRoamingBinding((RelativeLayout) view, onOffWifir, tvMore, tvStep1,
          binding_vheader, vtopTips, vtvStep2, vtvWifir);
    }
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragWifiRoamingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragWifiRoamingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is always called with attachToRoot false so that it returns the root itself, which
    // bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.frag_wifi_roaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
