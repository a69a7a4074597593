/*
 * Binds the nine required views of frag_link_phone_connect_wifi. inflate produces the layout root
 * and passes it to bind. bind checks each id in field order and wraps the include
 * easy_link_step_btm with CaldeRioStepBtmNewBinding. It breaks out to a NullPointerException
 * naming the first missing id; otherwise it builds the binding through the private constructor.
 * Both containers and both loading views are required, so a layout lacking any of them cannot be
 * bound.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.threebounceview.SpinKitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of frag_link_phone_connect_wifi. It has two RelativeLayout containers, content
 * and content_loading, plus the shared bottom step row bound through CaldeRioStepBtmNewBinding.
 */
public final class FragLinkPhoneConnectWifiBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SpinKitView animLoad;

  public final TextView cancelAll;

  public final RelativeLayout content;

  public final RelativeLayout contentLoading;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView img1;

  public final ImageView imgNetworkStatus;

  public final Button settingWifi;

  public final TextView txtDevSettingWifi;

  /**
   * The parameters follow the field order. content and contentLoading share a type, so swapping
   * them at the call in bind would compile unnoticed.
   */
  private FragLinkPhoneConnectWifiBinding(RelativeLayout rootView, SpinKitView animLoad,
      TextView cancelAll, RelativeLayout content, RelativeLayout contentLoading,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView img1, ImageView imgNetworkStatus,
      Button settingWifi, TextView txtDevSettingWifi) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancelAll = cancelAll;
    this.content = content;
    this.contentLoading = contentLoading;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.img1 = img1;
    this.imgNetworkStatus = imgNetworkStatus;
    this.settingWifi = settingWifi;
    this.txtDevSettingWifi = txtDevSettingWifi;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkPhoneConnectWifiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkPhoneConnectWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the root, not the parent, is returned. The parent still supplies
    // its layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.frag_link_phone_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkPhoneConnectWifiBinding bind(View rootView) {
    int id;
    // There are nine lookups, and each breaks out of this block on null. The code after the block
    // is reached only by a break.
    missingId: {
      id = R.id.anim_load;
      SpinKitView animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      // This id constant comes from com.zentalia.lpmsdbkit.R, not the app's R. The content
      // container in the layout must carry that id value, or this required lookup fails.
      id = com.galsaza.triangle.R.id.content;
      // com.galsaza.triangle.R is the same class as the imported R, so this lookup uses the app's
      // content id like the other lookups.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_loading;
      RelativeLayout contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // This is bound right after its root is found, before img1 and the remaining views are
      // looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.setting_wifi;
      Button settingWifi = ViewBindings.findChildViewById(rootView, id);
      if (settingWifi == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi;
      TextView txtDevSettingWifi = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingWifi == null) {
        break missingId;
      }

      // This returns only after every view was found. rootView must be a RelativeLayout for this
      // cast to succeed.
      return new FragLinkPhoneConnectWifiBinding((RelativeLayout) rootView, animLoad, cancelAll,
          content, contentLoading, binding_caldeRioStepBtm, img1, imgNetworkStatus, settingWifi,
          txtDevSettingWifi);
    }
    // For example, if setting_wifi is absent, id was last set to R.id.setting_wifi, and the
    // message gives that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
