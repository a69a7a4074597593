/*
 * Binds the frag_link_add_kitsound layout, exposing three buttons, five text views and an
 * ImageView under a LinearLayout root as public final fields. The inflate overloads inflate the
 * layout and pass its root to bind, which checks the nine children one by one in declaration
 * order. bind returns a fully populated binding or throws naming the first missing ID, so no field
 * of a returned object is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkAddKitsoundBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind's cast fails with ClassCastException if the
   * inflated root has another type.
   */
  private final LinearLayout rootView;

  public final Button btnConfirm;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final TextView tvVaroWifiHint;

  public final TextView txtHintDevNoInternet;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  public final ImageView vimgWifiIcon;

  /**
   * Private, leaving bind as the only way to get an instance, and bind calls it only after all
   * nine lookups succeed.
   */
  private FragLinkAddKitsoundBinding(LinearLayout rootView, Button btnConfirm,
      Button btnDevAdd, Button btnDevWifiSetting, TextView tvVaroWifiHint,
      TextView txtHintDevNoInternet, TextView txtHintDevStatus,
      TextView txtSearchHint, TextView txtSearchResults,
      ImageView vimgWifiIcon) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgWifiIcon = vimgWifiIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragLinkAddKitsoundBinding inflate(LayoutInflater inflater) {
    // Convenience overload for a view that will be added to a container later by the caller.
    return inflate(inflater, null, false);
  }

  public static FragLinkAddKitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach, so the returned root is
    // the layout's own view and not the parent. Attaching happens through addView instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_add_kitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkAddKitsoundBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic and infers its type from the target, so a view found under
      // this ID that is not a Button fails with ClassCastException instead of returning null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dev_add;
      Button btnDevAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaroWifiHint == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_no_internet;
      TextView txtHintDevNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevNoInternet == null) {
        break missingId;
      }

      id = R.id.txt_hint_dev_status;
      TextView txtHintDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtHintDevStatus == null) {
        break missingId;
      }

      id = R.id.txt_search_hint;
      TextView txtSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHint == null) {
        break missingId;
      }

      id = R.id.txt_search_results;
      TextView txtSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchResults == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      // All nine references are non-null here, and rootView is cast to the layout's root type.
      return new FragLinkAddKitsoundBinding((LinearLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, tvVaroWifiHint, txtHintDevNoInternet, txtHintDevStatus,
          txtSearchHint, txtSearchResults, vimgWifiIcon);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names exactly the
    // first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
