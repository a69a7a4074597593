/*
 * Gives typed access to the frag_link_add_new layout: two buttons, a GifView and five text views,
 * with a LinearLayout as root. inflate inflates the layout and delegates to bind, which finds the
 * eight children in a set order and fails fast on the first one that is absent. A binding returned
 * from either path has every field set to a found view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkAddNewBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so inflating a layout with a different root type fails in bind with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDirect;

  public final GifView gif;

  public final TextView tvVaroWifiHint;

  public final TextView txtHintDevNoInternet;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  /**
   * Private, so no instance can exist without going through bind's null checks.
   */
  private FragLinkAddNewBinding(LinearLayout rootView, Button btnDevAdd,
      Button btnDirect, GifView gif, TextView tvVaroWifiHint,
      TextView txtHintDevNoInternet, TextView txtHintDevStatus,
      TextView txtSearchHint, TextView txtSearchResults) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDirect = btnDirect;
    this.gif = gif;
    this.tvVaroWifiHint = tvVaroWifiHint;
    this.txtHintDevNoInternet = txtHintDevNoInternet;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragLinkAddNewBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragLinkAddNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and bind sees
    // the layout root, not the parent. Attaching is a separate addView that requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkAddNewBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_dev_add;
      Button btnDevAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDevAdd == null) {
        break missingId;
      }

      id = R.id.btn_direct;
      Button btnDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnDirect == null) {
        break missingId;
      }

      id = R.id.gif;
      // GifView is a custom view, so whatever the layout places under this ID must be that class.
      // Another class fails the generic cast with ClassCastException rather than the null check.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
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

      // Every lookup succeeded at this point, so all eight views are passed non-null.
      return new FragLinkAddNewBinding((LinearLayout) rootView, btnDevAdd, btnDirect, gif,
          tvVaroWifiHint, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults);
    }
    // id is left at the first ID in lookup order whose view was absent; for example, a layout
    // lacking both gif and txt_search_hint reports gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
