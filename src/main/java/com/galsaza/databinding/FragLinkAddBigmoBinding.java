/*
 * Inflates or wraps the frag_link_add_bigmo layout, whose root is a LinearLayout, and exposes that
 * root plus fourteen child views: three buttons, five images, one RelativeLayout and five text
 * views. Both inflate overloads reach bind. bind resolves each child ID in a fixed order, stops at
 * the first absent one, and only after every lookup succeeds casts the root and calls the private
 * constructor. The resulting object holds final references and does no further lookups.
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

/**
 * Only bind creates instances, because the constructor is private. All fields are final, so none
 * can be reassigned after binding.
 */
public final class FragLinkAddBigmoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot returns this narrower type instead
   * of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnDevWifiTrouble;

  @NonNull
  public final ImageView ivConnOk;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  /**
   * Looked up as a RelativeLayout under R.id.line_wifi_icon; a view of any other class under that
   * ID makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtHintTrouble;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  @NonNull
  public final ImageView vimgWifiIcon;

  private FragLinkAddBigmoBinding(@NonNull LinearLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnDevWifiTrouble,
      @NonNull ImageView ivConnOk, @NonNull ImageView ivLine, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWifiLoadIcon, @NonNull RelativeLayout lineWifiIcon,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtHintTrouble, @NonNull TextView txtSearchHint,
      @NonNull TextView txtSearchResults, @NonNull ImageView vimgWifiIcon) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnDevWifiTrouble = btnDevWifiTrouble;
    this.ivConnOk = ivConnOk;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtHintTrouble = txtHintTrouble;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgWifiIcon = vimgWifiIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkAddBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no layout params are generated for the root
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkAddBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. attachToRoot false makes inflate return
    // the layout root itself, which bind needs. attachToParent true then adds that root by hand,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_add_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fourteen lookups must succeed. If iv_line is missing, for example, the block exits after
   * the btn_dev_add, btn_dev_wifi_setting, btn_dev_wifi_trouble and iv_conn_ok checks pass, and
   * the IDs after iv_line are never searched.
   */
  @NonNull
  public static FragLinkAddBigmoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.btn_dev_wifi_trouble;
      Button btnDevWifiTrouble = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiTrouble == null) {
        break missingId;
      }

      id = R.id.iv_conn_ok;
      ImageView ivConnOk = ViewBindings.findChildViewById(rootView, id);
      if (ivConnOk == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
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

      id = R.id.txt_hint_trouble;
      TextView txtHintTrouble = ViewBindings.findChildViewById(rootView, id);
      if (txtHintTrouble == null) {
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

      // The root is cast to LinearLayout only here, after every child has been found, so a missing
      // child is reported before a wrong root type.
      return new FragLinkAddBigmoBinding((LinearLayout) rootView, btnDevAdd, btnDevWifiSetting,
          btnDevWifiTrouble, ivConnOk, ivLine, ivLogo, ivWifiLoadIcon, lineWifiIcon,
          txtDevAddTitle, txtHintDevStatus, txtHintTrouble, txtSearchHint, txtSearchResults,
          vimgWifiIcon);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
