/*
 * Binds the frag_link_dev_wifi_setting_new_ggmm layout to final, non-null view fields. inflate
 * creates the tree and hands its root to bind, which finds each required child, binds the included
 * step view through CaldeRioStepBtmNewBinding and passes everything to the private constructor.
 * Unlike the binding for frag_link_dev_wifi_setting_new, this one has no cancel_all or content
 * view.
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

public final class FragLinkDevWifiSettingNewGgmmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Binding of the included easy_link_step_btm view, built from that view in bind.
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

  /**
   * Reached only from bind, so no field can be null.
   */
  private FragLinkDevWifiSettingNewGgmmBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragLinkDevWifiSettingNewGgmmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement to the caller through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewGgmmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the root is added to parent exactly once, by
    // the branch below.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_new_ggmm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingNewGgmmBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A break from any check lands after the block, where id still holds the id that was not
    // found.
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
      // The included view is bound only after its own lookup succeeds, so
      // CaldeRioStepBtmNewBinding.bind never receives null.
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

      // Reached only when all seven lookups returned non-null; the cast requires the layout root
      // to be a RelativeLayout.
      return new FragLinkDevWifiSettingNewGgmmBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, img1, img2, imgNetworkStatus, txtDevSettingWifi1,
          txtDevSettingWifi2);
    }
    // For example, a missing img2 leaves id as R.id.img2, and the message names its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
