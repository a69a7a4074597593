/*
 * Exposes the views of the frag_link_dev_wifi_setting_stream layout as final, non-null fields. The
 * caller either inflates through inflate, which then calls bind, or passes an existing root
 * straight to bind. bind checks each required id in a fixed order and stops at the first one
 * missing, throwing with that id's resource name. Otherwise the private constructor receives the
 * root, the direct children and the nested binding of the included step view.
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

/**
 * Binds layout frag_link_dev_wifi_setting_stream. Its included step view uses
 * CaldeRioStepBtmBinding, not CaldeRioStepBtmNewBinding, and its images are step1 and step2.
 */
public final class FragLinkDevWifiSettingStreamBinding implements ViewBinding {
  /**
   * Root view for getRoot, cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Built in bind from the view with id easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Only bind calls this, after every child lookup has succeeded.
   */
  private FragLinkDevWifiSettingStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull CaldeRioStepBtmBinding caldeRioStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull ImageView step1, @NonNull ImageView step2,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.step1 = step1;
    this.step2 = step2;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even for attachToParent true, means the root is added only by the branch
    // below.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_stream, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingStreamBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Every lookup assigns id first, so breaking out carries the failed id to the throw after the
    // block.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Exceptions from CaldeRioStepBtmBinding.bind are not caught here and reach the caller
      // unchanged.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      // step1 and step2 are checked after img_network_status, so if both it and step1 are missing,
      // img_network_status is the one reported.
      id = R.id.step1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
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

      // Reached only when all seven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragLinkDevWifiSettingStreamBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, imgNetworkStatus, step1, step2, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // The resource name includes the package and type, for example the package followed by
    // ":id/step2" when step2 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
