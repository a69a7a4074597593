/*
 * Binds the seven required views of layout frag_link_ky_add, which are two Buttons, three
 * TextViews and two ImageViews under a RelativeLayout root. The inflate overloads inflate the
 * layout and defer to bind. bind finds each view by id in field order and throws on the first one
 * it cannot find, so a returned binding never holds a null field.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkKyAddBinding implements ViewBinding {
  /**
   * This is set only from the view passed to bind, after a cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnDevAdd;

  public final Button btnDevWifiSetting;

  public final TextView txtHintDevStatus;

  public final TextView txtSearchHint;

  public final TextView txtSearchResults;

  public final ImageView vimgBottomBg;

  public final ImageView vimgTop;

  private FragLinkKyAddBinding(RelativeLayout rootView, Button btnDevAdd, Button btnDevWifiSetting,
      TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults,
      ImageView vimgBottomBg, ImageView vimgTop) {
    this.rootView = rootView;
    this.btnDevAdd = btnDevAdd;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.txtHintDevStatus = txtHintDevStatus;
    this.txtSearchHint = txtSearchHint;
    this.txtSearchResults = txtSearchResults;
    this.vimgBottomBg = vimgBottomBg;
    this.vimgTop = vimgTop;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkKyAddBinding inflate(LayoutInflater inflater) {
    // This is the form with no parent: the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragLinkKyAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root itself, which bind expects. Attaching happens on the next lines, and there parent must
    // be non-null.
    View root = inflater.inflate(R.layout.frag_link_ky_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkKyAddBinding bind(View rootView) {
    int id;
    // A break skips the return inside this block. The statements after the block therefore run
    // only when a view is missing.
    missingId: {
      // id is assigned before each lookup, so a break leaves the missing view's id here for the
      // error message.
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

      id = R.id.vimg_bottom_bg;
      ImageView vimgBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vimgBottomBg == null) {
        break missingId;
      }

      id = R.id.vimg_top;
      ImageView vimgTop = ViewBindings.findChildViewById(rootView, id);
      if (vimgTop == null) {
        break missingId;
      }

      // No view is optional: all seven lookups must return non-null before this constructor call
      // is reached.
      return new FragLinkKyAddBinding((RelativeLayout) rootView, btnDevAdd, btnDevWifiSetting,
          txtHintDevStatus, txtSearchHint, txtSearchResults, vimgBottomBg, vimgTop);
    }
    // getResourceName gives the readable name. For example, a missing btn_dev_wifi_setting is
    // reported by its entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
