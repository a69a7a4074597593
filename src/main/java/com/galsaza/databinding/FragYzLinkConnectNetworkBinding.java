/*
 * Binds the connect-network layout frag_yz_link_connect_network: the shared step bar include
 * first, then a label, two RelativeLayout containers, a ListView and an image. bind wraps the
 * include in a CaldeRioStepBtmBinding before it checks the rest, so an error inside the include
 * surfaces before any later id is examined. Every field of a returned binding is non-null, and a
 * missing id throws a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 连接网络
 */
public final class FragYzLinkConnectNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final TextView txtNetworkLabelHead;

  public final RelativeLayout vconnetImgFlag;

  public final RelativeLayout vheader;

  /**
   * bind only finds this list. No code in this class sets an adapter or items on it.
   */
  public final ListView vlist;

  public final ImageView wifiMidbox;

  private FragYzLinkConnectNetworkBinding(RelativeLayout rootView,
      CaldeRioStepBtmBinding caldeRioStepBtm, TextView txtNetworkLabelHead,
      RelativeLayout vconnetImgFlag, RelativeLayout vheader,
      ListView vlist, ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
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

  public static FragYzLinkConnectNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The view joins the parent through addView only when
   * attachToParent is true, which requires a non-null parent.
   */
  public static FragYzLinkConnectNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_connect_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The include is the first lookup here, so a layout missing both easy_link_step_btm and vlist
   * reports easy_link_step_btm.
   */
  public static FragYzLinkConnectNetworkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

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
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to RelativeLayout only here, so a root of another type clears every id
      // check and then throws a ClassCastException.
      return new FragYzLinkConnectNetworkBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
    }
    // Example: if only wifi_midbox is absent, the nested bind and the four lookups after the
    // include succeed, and the exception names wifi_midbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
