/*
 * Binds the views of frag_link_dev_wifi_setting_voxx to typed fields, including a nested binding
 * for the bottom-bar include. inflate creates the layout and passes its root to bind. bind
 * resolves ten ids in a fixed order and builds CaldeRioStepBtmNewBinding from the include's root
 * partway through. It then either returns the finished binding through the private constructor or
 * throws for the first id it cannot find.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of frag_link_dev_wifi_setting_voxx. The bottom bar is exposed as a nested
 * CaldeRioStepBtmNewBinding, and every field is non-null once bind returns.
 */
public final class FragLinkDevWifiSettingVoxxBinding implements ViewBinding {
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
  public final TextView txtDevSettingImgHint;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Private, so bind is the only caller and every field it receives has already been checked for
   * null.
   */
  private FragLinkDevWifiSettingVoxxBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull TextView cancelAll,
      @NonNull RelativeLayout content, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgNetworkStatus,
      @NonNull TextView txtDevSettingImgHint, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.img1 = img1;
    this.img2 = img2;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingImgHint = txtDevSettingImgHint;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingVoxxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingVoxxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_voxx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingVoxxBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its id, so the break leaves the failing id behind. If img2 is
    // missing, id is R.id.img2 at the break, and the nested binding already built is discarded
    // when the exception is thrown.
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

      // This id is taken from com.zentalia.lpmsdbkit's R. Every other id and the layout use
      // com.galsaza.triangle.R, so keep the qualifier when changing imports.
      id = com.galsaza.triangle.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Only the include's root is checked here. It is passed to CaldeRioStepBtmNewBinding.bind
      // before img1 is looked up, so anything thrown there comes first.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built from the include's root view alone, so the views inside the include are checked by
      // CaldeRioStepBtmNewBinding.bind, not by the labelled block here.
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

      id = R.id.txt_dev_setting_img_hint;
      TextView txtDevSettingImgHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingImgHint == null) {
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

      // The cast comes last, after every lookup; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FragLinkDevWifiSettingVoxxBinding((RelativeLayout) rootView, btnDevWifiSetting,
          cancelAll, content, binding_caldeRioStepBtm, img1, img2, imgNetworkStatus,
          txtDevSettingImgHint, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // The resource name in package:type/entry form makes the message identify which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
