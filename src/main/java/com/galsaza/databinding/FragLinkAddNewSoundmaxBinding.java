/*
 * Binds the children of the frag_link_add_new_soundmax layout, a RelativeLayout root with fourteen
 * required children, to typed final fields. The inflate overloads create the view tree and hand
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up the
 * children one by one in a fixed order and stops at the first null. It reports that id in a
 * NullPointerException, or on success returns a holder whose fields are fixed for its lifetime.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddNewSoundmaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  /**
   * Filled from the view with id easy_link_pwd_warn_label, not an id matching this field's name,
   * so renaming either side means checking bind.
   */
  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  @NonNull
  public final Radar radar;

  @NonNull
  public final TextView tvVaroWifiHint;

  @NonNull
  public final TextView txtButtonHint;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevNoInternet;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final LinearLayout vlayout1;

  /**
   * Private. bind is the only caller and passes views it has already confirmed non-null, which
   * keeps the NonNull annotations true.
   */
  private FragLinkAddNewSoundmaxBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnDevAdd, @NonNull Button btnDevWifiSetting,
      @NonNull ImageView caldeRioPwdWarnLabel, @NonNull Radar radar,
      @NonNull TextView tvVaroWifiHint, @NonNull TextView txtButtonHint,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevNoInternet,
      @NonNull TextView txtHintDevStatus, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgWifiIcon,
      @NonNull LinearLayout vlayout1) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.radar = radar;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtButtonHint = txtButtonHint;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vlayout1 = vlayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddNewSoundmaxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every lookup assigns id before searching, so when a break leaves this block id is exactly
    // the one that came back null. The lookups run in the order of their id names, so if both
    // txt_button_hint and vlayout1 are absent, txt_button_hint is the one reported.
    missingId: {
      id = R.id.btn_confirm;
      // The generic lookup casts to the declared type on assignment. A view of the wrong class
      // under an id raises ClassCastException rather than the missing-view error.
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

      // Stored as caldeRioPwdWarnLabel even though the lookup uses this id.
      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.radar;
      // Radar is a project view class, so the view under R.id.radar must be that class or a
      // subclass for this assignment to pass.
      Radar radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.tv_varo_wifi_hint;
      TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVaroWifiHint == null) {
        break missingId;
      }

      id = R.id.txt_button_hint;
      TextView txtButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (txtButtonHint == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_title;
      TextView txtDevAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddTitle == null) {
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

      id = R.id.vlayout1;
      // Found by id below the root like the other children. It is a LinearLayout nested inside the
      // RelativeLayout root.
      LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, and it throws
      // ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragLinkAddNewSoundmaxBinding((RelativeLayout) rootView, btnConfirm, btnDevAdd,
          btnDevWifiSetting, caldeRioPwdWarnLabel, radar, tvVaroWifiHint, txtButtonHint,
          txtDevAddTitle, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults,
          vimgWifiIcon, vlayout1);
    }
    // The message carries the full resource name of the first absent child, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragLinkAddNewSoundmaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddNewSoundmaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind must cast to
    // RelativeLayout. With true, it would return the parent instead.
    View root = inflater.inflate(R.layout.frag_link_add_new_soundmax, parent, false);
    // Attaching after inflation needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
