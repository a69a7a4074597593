/*
 * Binds the frag_link_dev_wifi_setting_telefunken layout, which adds GPS-related views, a logo and
 * a wifi settings container to the shared button, status image and two wifi text views. inflate
 * creates the tree and calls bind, which resolves nine children by id in a fixed order and binds
 * the included view with id easy_link_step_btm_telefunken through
 * CaldeRioStepBtmTelefunkenBinding. The first missing id ends the lookup with an exception naming
 * that id; otherwise the private constructor stores every view in a final field.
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

public final class FragLinkDevWifiSettingTelefunkenBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnGps;

  /**
   * Nested binding for the included easy_link_step_btm_telefunken view; unlike the other step
   * bindings it uses the Telefunken binding class and id.
   */
  @NonNull
  public final CaldeRioStepBtmTelefunkenBinding caldeRioStepBtmTelefunken;

  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final ImageView imgNetworkStatus;

  /**
   * Container looked up as RelativeLayout; a view of another type with this id fails at the
   * assignment in bind.
   */
  @NonNull
  public final RelativeLayout layoutSettingWifi1;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Private, so fields are filled only from bind after all ten lookups have succeeded.
   */
  private FragLinkDevWifiSettingTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
      @NonNull CaldeRioStepBtmTelefunkenBinding caldeRioStepBtmTelefunken,
      @NonNull ImageView globalLogo, @NonNull ImageView imgNetworkStatus,
      @NonNull RelativeLayout layoutSettingWifi1, @NonNull RelativeLayout rlGps,
      @NonNull TextView tvGpsHint, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.caldeRioStepBtmTelefunken = caldeRioStepBtmTelefunken;
    this.globalLogo = globalLogo;
    this.imgNetworkStatus = imgNetworkStatus;
    this.layoutSettingWifi1 = layoutSettingWifi1;
    this.rlGps = rlGps;
    this.tvGpsHint = tvGpsHint;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens separately below so the
    // root is added once.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_telefunken, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingTelefunkenBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Any null lookup breaks to the code after this block with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      // btn_gps is checked second, so a layout without it fails here even if later views exist.
      id = R.id.btn_gps;
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm_telefunken;
      View caldeRioStepBtmTelefunken = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtmTelefunken == null) {
        break missingId;
      }
      // Binding the included view may throw on its own; that exception propagates and skips the
      // missingId message.
      CaldeRioStepBtmTelefunkenBinding binding_caldeRioStepBtmTelefunken = CaldeRioStepBtmTelefunkenBinding.bind(caldeRioStepBtmTelefunken);

      id = R.id.global_logo;
      ImageView globalLogo = ViewBindings.findChildViewById(rootView, id);
      if (globalLogo == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.layout_setting_wifi_1;
      // findChildViewById returns the requested type through a generic cast, so a view with this
      // id that is not a RelativeLayout throws ClassCastException at this assignment.
      RelativeLayout layoutSettingWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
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

      // The final cast requires the layout's root element to be a RelativeLayout.
      return new FragLinkDevWifiSettingTelefunkenBinding((RelativeLayout) rootView,
          btnDevWifiSetting, btnGps, binding_caldeRioStepBtmTelefunken, globalLogo,
          imgNetworkStatus, layoutSettingWifi1, rlGps, tvGpsHint, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // For example, if tv_gps_hint is missing, id is R.id.tv_gps_hint and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
