/*
 * Gives typed access to the views of one inflated frag_new_link_add layout: its RelativeLayout
 * root, two buttons, an image and four text views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by id in a fixed order and builds the holder
 * only when every lookup succeeds. It can also be called directly on a view inflated some other
 * way. Each field is set once, in the private constructor, and nothing is shared between
 * instances.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNewLinkAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevAdd;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  @NonNull
  public final TextView txtDevAddTitle;

  @NonNull
  public final TextView txtHintDevStatus;

  @NonNull
  public final TextView txtSearchHint;

  @NonNull
  public final TextView txtSearchResults;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private FragNewLinkAddBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevAdd,
      @NonNull Button btnDevWifiSetting, @NonNull ImageView caldeRioPwdWarnLabel,
      @NonNull TextView txtDevAddTitle, @NonNull TextView txtHintDevStatus,
      @NonNull TextView txtSearchHint, @NonNull TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent rather than the layout root. The parent is still passed so that
    // LayoutParams for the root are generated from it.
    View root = inflater.inflate(R.layout.frag_new_link_add, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      // findChildViewById searches the children below rootView, not rootView itself, and yields
      // null when none has the id. The result is cast to the declared type, so a view of another
      // type under this id throws ClassCastException here.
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
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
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

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new FragNewLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          caldeRioPwdWarnLabel, txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // Reached only through a break. For example, if btn_dev_add is found but btn_dev_wifi_setting
    // is not, id still holds R.id.btn_dev_wifi_setting. The message then carries its full
    // package:type/entry name, and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
