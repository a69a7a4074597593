/*
 * Binds the children of the frag_link_add_new_oribitsound layout to typed final fields, so callers
 * reach each view without repeated lookups. A caller either uses one of the inflate overloads,
 * which always end by calling bind on the new root, or passes an already inflated root straight to
 * bind. bind resolves every required child by id and throws a NullPointerException naming the
 * first absent one. Otherwise it builds one holder whose fields never change and whose getRoot
 * returns the LinearLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddNewOribitsoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Radar radar;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vsplashLogo;

  /**
   * Private, so instances come only from bind, after every child has already been checked for
   * null.
   */
  private FragLinkAddNewOribitsoundBinding(@NonNull LinearLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull Radar radar, @NonNull TextView tvVaroWifiHint,
      @NonNull TextView txtHintDevStatus, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vsplashLogo) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.radar = radar;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vsplashLogo = vsplashLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddNewOribitsoundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, and id still holds the
    // id that failed. For example, if btn_dev_add is found but btn_dev_wifi_setting is not, id
    // equals R.id.btn_dev_wifi_setting at the break, and the exception names that view.
    missingId: {
      id = R.id.btn_dev_add;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view of
      // another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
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
      Radar radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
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

      // The cast requires the passed view itself to be a LinearLayout, and it is only reached once
      // all eight children have been found.
      return new FragLinkAddNewOribitsoundBinding((LinearLayout) rootView, btnDevAdd,
          btnDevWifiSetting, radar, tvVaroWifiHint, txtHintDevStatus, txtSearchHint,
          txtSearchResults, vsplashLogo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragLinkAddNewOribitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddNewOribitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, while the parent still supplies layout params. Adding the root by hand below keeps
    // bind receiving the layout root.
    View root = inflater.inflate(R.layout.frag_link_add_new_oribitsound, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so true
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
