/*
 * Binds the add-device layout frag_yz_link_add, which has two buttons and four text views, all
 * required. inflate creates the view tree and always routes it through bind. bind resolves the
 * children in declaration order and builds the binding only if each one is present. Otherwise it
 * throws a NullPointerException that names the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 易联_添加
 */
public final class FragYzLinkAddBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout only when it builds the binding,
   * after all lookups.
   */
  private final RelativeLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final TextView txtDevAddTitle;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  private FragYzLinkAddBinding(RelativeLayout rootView, Button btnDevAdd,
      Button btnDevWifiSetting, TextView txtDevAddTitle,
      TextView txtHintDevStatus, TextView txtSearchHint,
      TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.txtDevAddTitle = txtDevAddTitle;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragYzLinkAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters even when the view is not attached. The view is
   * added to it only when attachToParent is true, which therefore needs a non-null parent.
   */
  public static FragYzLinkAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id first, so a null result breaks out with id naming the missing view.
   * The checks run from btn_dev_add to txt_search_results.
   */
  public static FragYzLinkAddBinding bind(View rootView) {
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

      // The RelativeLayout cast happens only here, so a root of another type passes every id check
      // and then fails with a ClassCastException.
      return new FragYzLinkAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // Example: if txt_search_hint is absent, the four earlier lookups succeed, id is
    // R.id.txt_search_hint, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
