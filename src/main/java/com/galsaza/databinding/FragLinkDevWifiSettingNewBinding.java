/*
 * Gives typed, non-null access to the views of the frag_link_dev_wifi_setting_new layout. inflate
 * builds the view tree and passes its root to bind, which looks up each child by id, wraps the
 * included step section in its own CaldeRioStepBtmNewBinding and fills the final fields through
 * the private constructor. Because only bind creates instances, every field is set once a binding
 * exists, and getRoot returns the top RelativeLayout for the caller to show.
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

public final class FragLinkDevWifiSettingNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final RelativeLayout content;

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

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragLinkDevWifiSettingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull TextView cancelAll,
      @NonNull RelativeLayout content, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgNetworkStatus,
      @NonNull TextView txtDevSettingWifi1, @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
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

  @NonNull
  public static FragLinkDevWifiSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // next step so it happens once, and only when asked.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the failed lookup's id.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      // This id comes from com.zentalia.lpmsdbkit.R, not the app's R, so the layout must use that
      // one.
      id = com.galsaza.triangle.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any exception from CaldeRioStepBtmNewBinding.bind propagates from here rather than through
      // the missingId throw below.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      // The root must really be a RelativeLayout; any other root type throws ClassCastException
      // here even after all children were found.
      return new FragLinkDevWifiSettingNewBinding((RelativeLayout) rootView, btnDevWifiSetting,
          cancelAll, content, binding_caldeRioStepBtm, img1, img2, imgNetworkStatus,
          txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // getResourceName gives the full resource name, so if cancel_all is missing the message ends
    // with the package name followed by ":id/cancel_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
