/*
 * Binds the frag_link_connect_network layout's views to typed fields. It follows the same
 * inflate-then-bind path as the other bindings here, but with six required lookups: the included
 * bottom bar and five direct views. bind checks each id in order and either builds an instance or
 * throws an error naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkConnectNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding of the view with id easy_link_step_btm. The bar's inner views are
   * reached through this field.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  /**
   * vheader is a RelativeLayout here, while the same id is typed LinearLayout in the Bigmo
   * binding. Code written against one binding's field type does not carry over to the other.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  private FragLinkConnectNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm,
      @NonNull TextView txtNetworkLabelHead, @NonNull RelativeLayout vconnetImgFlag,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects.
    // Attaching, when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.frag_link_connect_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. After a break it holds the first missing id, which the
    // error message reports.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so whatever CaldeRioStepBtmBinding.bind
      // does with its inner views happens before txt_network_label_head is checked.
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

      return new FragLinkConnectNetworkBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
    }
    // Reached only through a break, so id always holds a looked-up id here. The
    // NullPointerException stands for a required view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
