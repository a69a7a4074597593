/*
 * Gives typed access to the views of the frag_link_dev_wifi_setting_bigmo layout: a button, a
 * network status image, two text views, two extra images and the bottom step bar. inflate inflates
 * the layout, attaches it if asked, and passes the root to bind; bind can also take a root
 * inflated elsewhere. bind runs seven lookups in alphabetical order of id name and wraps the bar
 * in CaldeRioStepBtmBinding. If a view is absent, it throws a NullPointerException naming the
 * first missing id rather than returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkDevWifiSettingBigmoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  /**
   * Holds the nested binding made from the easy_link_step_btm child, not the raw View.
   */
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView imgNetworkStatus;

  public final TextView txtDevSettingWifi1;

  public final TextView txtDevSettingWifi2;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  private FragLinkDevWifiSettingBigmoBinding(RelativeLayout rootView, Button btnDevWifiSetting,
      CaldeRioStepBtmBinding caldeRioStepBtm, ImageView imgNetworkStatus,
      TextView txtDevSettingWifi1, TextView txtDevSettingWifi2, ImageView vimgLine,
      ImageView vimgLogo) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkDevWifiSettingBigmoBinding inflate(LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  public static FragLinkDevWifiSettingBigmoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. addView does the
    // attaching and throws NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failure leaves the root added to parent.
    return bind(root);
  }

  public static FragLinkDevWifiSettingBigmoBinding bind(View rootView) {
    // Keeps the id of the current lookup; the error path after the block reads it to name the
    // missing view.
    int id;
    missingId: {
      // The button comes first in alphabetical order, so its absence is reported even if other
      // views are missing too.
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
      // The nested bind runs between the button and image lookups; its exceptions propagate
      // unchanged.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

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

      id = R.id.vimg_line;
      ImageView vimgLine = ViewBindings.findChildViewById(rootView, id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (vimgLogo == null) {
        break missingId;
      }

      // All seven lookups passed; the cast requires the layout root to be a RelativeLayout and
      // throws ClassCastException otherwise.
      return new FragLinkDevWifiSettingBigmoBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2,
          vimgLine, vimgLogo);
    }
    // Example: with vimg_logo absent, id is R.id.vimg_logo here and the message ends with the name
    // for id/vimg_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
