/*
 * Wraps the inflated frag_ble_dev_wifi_setting layout in a ViewBinding with typed, non-null
 * references to its button, three images, two text views and the included bottom bar. inflate
 * creates the layout and hands its root to bind. bind looks up each child by id and wraps the
 * bottom bar in its own CaldeRioStepBtmNewBinding. It calls the private constructor only after
 * every lookup succeeds, and otherwise throws with the missing id's name.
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
 * Created only through bind, so no instance can exist with a missing view.
 */
public final class FragBleDevWifiSettingBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View fields follow their snake_case ids, for example txtDevSettingWifi1 from
   * R.id.txt_dev_setting_wifi_1.
   */
  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Binding for the include whose id is easy_link_step_btm; its inner views are reached through
   * it.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  private FragBleDevWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgNetworkStatus,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.img1 = img1;
    this.img2 = img2;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with a null parent and no attachment.
   */
  @NonNull
  public static FragBleDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragBleDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the lines below, so the inflater only uses parent for layout params.
    View root = inflater.inflate(R.layout.frag_ble_dev_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ids are checked in order, from btn_dev_wifi_setting and easy_link_step_btm to
   * txt_dev_setting_wifi_2, and the earliest missing one is reported.
   */
  @NonNull
  public static FragBleDevWifiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // A failed lookup exits this block with id still holding the failing id.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // The included bottom bar is found as a View and then wrapped by
      // CaldeRioStepBtmNewBinding.bind.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = 
          CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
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

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragBleDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, img1, img2, imgNetworkStatus, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // Turns the failing id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
