/*
 * Binds the frag_link_add_new_ggmm layout, whose root is a RelativeLayout, to public final fields
 * for three buttons, two ImageViews, a Radar, a nested RelativeLayout and four text views. inflate
 * inflates the layout and hands its root to bind, and bind can also be called directly on an
 * existing view. bind resolves the twelve children in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws with the resource name of the first missing ID.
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
import com.galsaza.view.custom_view.Radar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkAddNewGgmmBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of similar bindings, this layout's root is a RelativeLayout.
   * bind therefore casts to RelativeLayout, and the types of this field and getRoot follow from
   * that.
   */
  private final RelativeLayout rootView;

  public final Button btnConfirm;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final ImageView caldeRioPwdWarnLabel;

  public final ImageView noWifi;

  public final Radar radar;

  public final RelativeLayout rlradar;

  public final TextView tvVaroWifiHint;

  public final TextView txtDevAddTitle;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  /**
   * Private, so every instance comes from bind with all twelve views already checked.
   */
  private FragLinkAddNewGgmmBinding(RelativeLayout rootView, Button btnConfirm,
      Button btnDevAdd, Button btnDevWifiSetting,
      ImageView caldeRioPwdWarnLabel, ImageView noWifi, Radar radar,
      RelativeLayout rlradar, TextView tvVaroWifiHint,
      TextView txtDevAddTitle, TextView txtHintDevStatus,
      TextView txtSearchHint, TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.noWifi = noWifi;
    this.radar = radar;
    this.rlradar = rlradar;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  /**
   * Returns RelativeLayout instead of View, a covariant override that ViewBinding's getRoot
   * allows, so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkAddNewGgmmBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns a detached root whose layout attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  public static FragLinkAddNewGgmmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation because attachToRoot is fixed at false, so bind
    // receives the layout root. Attaching is done by the addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_link_add_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkAddNewGgmmBinding bind(View rootView) {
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

      id = R.id.easy_link_pwd_warn_label;
      // This field is filled from the easy_link_pwd_warn_label ID, whose name does not match the
      // field name. Layout edits must keep that ID, not one derived from the field.
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.no_wifi;
      ImageView noWifi = ViewBindings.findChildViewById(rootView, id);
      if (noWifi == null) {
        break missingId;
      }

      id = R.id.radar;
      // Radar is a custom view type, so the view under this ID must be a Radar or a subclass of
      // it. Any other class fails the generic cast with ClassCastException instead of the null
      // check.
      Radar radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.rlradar;
      // A second RelativeLayout nested below the root; it is found even though it is not a direct
      // child, because the search descends from rootView.
      RelativeLayout rlradar = ViewBindings.findChildViewById(rootView, id);
      if (rlradar == null) {
        break missingId;
      }

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaroWifiHint == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitle == null) {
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

      // Reached only after all twelve lookups returned views, and the root is cast to
      // RelativeLayout to match the layout.
      return new FragLinkAddNewGgmmBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, caldeRioPwdWarnLabel, noWifi, radar, rlradar, tvVaroWifiHint,
          txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // id still holds the first ID in lookup order that had no view, so the exception message names
    // that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
