/*
 * Builds a typed view holder for the frag_link_add_new_audiopro layout: three buttons, a Radar, a
 * RelativeLayout, three text views and an ImageView under a LinearLayout root. Callers get an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on a view
 * they already hold. bind resolves the ten children in a fixed sequence and constructs the object
 * only after every one is found. Any miss ends in a NullPointerException that carries the missing
 * ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.Radar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkAddNewAudioproBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, after its cast to LinearLayout, and is what getRoot
   * returns.
   */
  private final LinearLayout rootView;

  public final Button btnConfirm;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final Radar radar;

  public final RelativeLayout rlBtn;

  public final TextView tvVaroWifiHint;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  public final ImageView vsplashLogo;

  /**
   * Private, so instances come only from bind, and every argument is a view that was found under
   * its expected ID.
   */
  private FragLinkAddNewAudioproBinding(LinearLayout rootView, Button btnConfirm,
      Button btnDevAdd, Button btnDevWifiSetting, Radar radar,
      RelativeLayout rlBtn, TextView tvVaroWifiHint,
      TextView txtHintDevStatus, TextView txtSearchHint,
      TextView txtSearchResults, ImageView vsplashLogo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.radar = radar;
    this.rlBtn = rlBtn;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vsplashLogo = vsplashLogo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragLinkAddNewAudioproBinding inflate(LayoutInflater inflater) {
    // Passing a null parent with false skips attaching entirely, leaving the caller to add the
    // root.
    return inflate(inflater, null, false);
  }

  public static FragLinkAddNewAudioproBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false in every case, so bind always gets the
    // layout's own root and the optional attach below is a separate addView. Calling with
    // attachToParent true and a null parent throws NullPointerException at that addView.
    View root = inflater.inflate(R.layout.frag_link_add_new_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkAddNewAudioproBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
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

      id = R.id.radar;
      // Radar is a custom view type, so an element under this ID must be a Radar or a subclass of
      // it. Any other class fails the generic cast with ClassCastException instead of reaching the
      // null check.
      Radar radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      // rlBtn is a RelativeLayout nested inside the LinearLayout root; the search starts at
      // rootView, so a nested child like this one is still found.
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaroWifiHint == null) {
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

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (vsplashLogo == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null views, so the constructor always
      // receives a complete set.
      return new FragLinkAddNewAudioproBinding((LinearLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, radar, rlBtn, tvVaroWifiHint, txtHintDevStatus, txtSearchHint,
          txtSearchResults, vsplashLogo);
    }
    // The block can only be left early by a break, which leaves id at the first ID in lookup order
    // that had no view. That ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
