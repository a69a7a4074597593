/*
 * Binds layout frag_link_no_wifi: two Buttons, an ImageView and three TextViews under a
 * RelativeLayout root, exposed as public final fields. The inflate overloads produce the root and
 * call bind. bind finds each child by id in turn and either returns the binding or throws a
 * NullPointerException that names the first id not found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkNoWifiBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  public final Button btnFeedback;

  public final ImageView ivWifiIcon;

  /**
   * This is declared and looked up as a TextView, even though its id is layout_point. Another view
   * type under that id would make the typed assignment in bind throw.
   */
  public final TextView layoutPoint;

  public final TextView tvDeviceNotice;

  public final TextView tvTxt2;

  /**
   * Only bind calls this, and only after all six lookups have returned non-null views.
   */
  private FragLinkNoWifiBinding(RelativeLayout rootView, Button btnDevWifiSetting,
      Button btnFeedback, ImageView ivWifiIcon, TextView layoutPoint, TextView tvDeviceNotice,
      TextView tvTxt2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnFeedback = btnFeedback;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutPoint = layoutPoint;
    this.tvDeviceNotice = tvDeviceNotice;
    this.tvTxt2 = tvTxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkNoWifiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkNoWifiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.frag_link_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkNoWifiBinding bind(View rootView) {
    // id tracks the lookup in progress, so the failure path after the block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.layout_point;
      TextView layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.tv_device_notice;
      TextView tvDeviceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNotice == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      TextView tvTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new FragLinkNoWifiBinding((RelativeLayout) rootView, btnDevWifiSetting, btnFeedback,
          ivWifiIcon, layoutPoint, tvDeviceNotice, tvTxt2);
    }
    // The message holds the resource name of the first missing view. For example, if
    // tv_device_notice is absent, that entry's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
