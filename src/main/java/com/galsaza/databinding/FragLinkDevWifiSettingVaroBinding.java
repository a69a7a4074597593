/*
 * Binds the views of the frag_link_dev_wifi_setting_varo layout to typed fields. Both inflate
 * overloads end by handing the inflated root to bind. bind looks up ten children by id in a fixed
 * order. It then either builds the binding through the private constructor or throws for the first
 * id it cannot find. Callers then read the public final fields and getRoot, none of which change
 * after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkDevWifiSettingVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final RelativeLayout caldeRioStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final LinearLayout lineStep1;

  @NonNull
  public final LinearLayout lineStep2;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls it once every
   * lookup has returned non-null.
   */
  private FragLinkDevWifiSettingVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull RelativeLayout caldeRioStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull LinearLayout lineStep1,
      @NonNull LinearLayout lineStep2, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2, @NonNull Button veasyLinkNext,
      @NonNull Button veasyLinkPrev, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.lineStep1 = lineStep1;
    this.lineStep2 = lineStep2;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the inflated root gets no layout params from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching is done
    // by addView below. When attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingVaroBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on break it still holds the id that failed. For
    // example, if line_step_2 is absent, the first four lookups succeed and id is R.id.line_step_2
    // when the block is left.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      // This screen binds the bottom bar as a plain RelativeLayout, not wrapped in
      // CaldeRioStepBtmNewBinding.
      id = R.id.easy_link_step_btm;
      RelativeLayout caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.line_step_1;
      LinearLayout lineStep1 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep1 == null) {
        break missingId;
      }

      id = R.id.line_step_2;
      LinearLayout lineStep2 = ViewBindings.findChildViewById(rootView, id);
      if (lineStep2 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_1;
      TextView txtDevSettingWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_2;
      TextView txtDevSettingWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingWifi2 == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragLinkDevWifiSettingVaroBinding((RelativeLayout) rootView, btnDevWifiSetting,
          caldeRioStepBtm, imgNetworkStatus, lineStep1, lineStep2, txtDevSettingWifi1,
          txtDevSettingWifi2, veasyLinkNext, veasyLinkPrev, vtxtTitle);
    }
    // getResourceName returns the package:type/entry form, so the message names the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
