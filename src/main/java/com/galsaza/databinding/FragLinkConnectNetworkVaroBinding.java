/*
 * Gives typed access to the views of the frag_link_connect_network_varo layout, including a
 * RefreshLayout wrapper and extra device name and label text views. inflate inflates the layout,
 * attaches it to the parent if asked, and delegates to bind; bind can also take a root inflated
 * elsewhere. bind runs fifteen lookups in alphabetical order of id name and wraps the bottom bar
 * in CaldeRioStepBtmBinding. If any view is absent, it throws a NullPointerException naming the
 * first missing id. A binding is created only when every lookup succeeds, and its fields are
 * final.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkVaroBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the rootView passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView ivDevIcon;

  public final ImageView ivLine;

  public final ImageView ivLine2;

  public final ImageView ivPhoneIcon;

  public final ImageView ivWifiIcon;

  /**
   * Typed RelativeLayout, so the line_dev_name view in this layout must be one, or bind fails with
   * ClassCastException.
   */
  public final RelativeLayout lineDevName;

  /**
   * A RefreshLayout from the app's custom view package, found like any other child by its id.
   */
  public final RefreshLayout swipeLayout;

  public final TextView tvDevName;

  public final TextView tvLabel1;

  public final TextView txtNetworkLabelHead;

  public final RelativeLayout vconnetImgFlag;

  /**
   * LinearLayout in this layout, while the stream binding types the same id as RelativeLayout;
   * each binding matches only its own layout file.
   */
  public final LinearLayout vheader;

  public final ListView vlist;

  public final ImageView wifiMidbox;

  private FragLinkConnectNetworkVaroBinding(RelativeLayout rootView,
      CaldeRioStepBtmBinding caldeRioStepBtm, ImageView ivDevIcon, ImageView ivLine,
      ImageView ivLine2, ImageView ivPhoneIcon, ImageView ivWifiIcon, RelativeLayout lineDevName,
      RefreshLayout swipeLayout, TextView tvDevName, TextView tvLabel1,
      TextView txtNetworkLabelHead, RelativeLayout vconnetImgFlag, LinearLayout vheader,
      ListView vlist, ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.lineDevName = lineDevName;
    this.swipeLayout = swipeLayout;
    this.tvDevName = tvDevName;
    this.tvLabel1 = tvLabel1;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConnectNetworkVaroBinding inflate(LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it only uses parent for layout params; attaching happens in
    // addView, which throws NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_connect_network_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  public static FragLinkConnectNetworkVaroBinding bind(View rootView) {
    // Stays set to the id being looked up, so after a break it names the first view that was not
    // found.
    int id;
    // Each break jumps past this block to the error path; returning from inside the block is the
    // normal way out.
    missingId: {
      id = R.id.easy_link_step_btm;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null for no match.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged, before any later lookup is checked.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.iv_phone_icon;
      ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.line_dev_name;
      RelativeLayout lineDevName = ViewBindings.findChildViewById(rootView, id);
      if (lineDevName == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic return is assigned straight to RefreshLayout; a view of another class under
      // swipe_layout raises ClassCastException here rather than the missing-view error.
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkLabelHead == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      RelativeLayout vconnetImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vheader;
      LinearLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.wifi_midbox;
      ImageView wifiMidbox = ViewBindings.findChildViewById(rootView, id);
      if (wifiMidbox == null) {
        break missingId;
      }

      // Reached after all fifteen lookups pass; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragLinkConnectNetworkVaroBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon,
          lineDevName, swipeLayout, tvDevName, tvLabel1, txtNetworkLabelHead, vconnetImgFlag,
          vheader, vlist, wifiMidbox);
    }
    // Lookups run in alphabetical order of id name, so if both tv_dev_name and vlist are absent,
    // id is R.id.tv_dev_name here and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
