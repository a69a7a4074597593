/*
 * Wraps the frag_link_add_ideahome layout so callers get typed, non-null references to its two
 * buttons and four text views under a LinearLayout root. Both inflate overloads end in bind, and
 * bind can also be handed a view that was inflated elsewhere. bind looks up the six children in a
 * fixed order and builds an instance only when all of them are found, so a returned binding never
 * holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkAddIdeahomeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so a layout whose root is not a LinearLayout
   * fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final TextView txtDevAddTitle;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private FragLinkAddIdeahomeBinding(LinearLayout rootView, Button btnDevAdd,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragLinkAddIdeahomeBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  public static FragLinkAddIdeahomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot false, so the parent only supplies layout params and
    // bind receives the layout's own root rather than the parent. Attaching is done separately
    // below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_link_add_ideahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkAddIdeahomeBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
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

      return new FragLinkAddIdeahomeBinding((LinearLayout) rootView, btnDevAdd, btnDevWifiSetting,
          txtDevAddTitle, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // Reached only by a break, so id holds the first ID in lookup order with no view: if both
    // txt_dev_add_title and txt_hint_dev_status are absent, the title's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
