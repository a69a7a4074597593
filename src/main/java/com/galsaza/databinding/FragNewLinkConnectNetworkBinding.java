/*
 * Gives typed access to frag_new_link_connect_network: its RelativeLayout root, a nested
 * CaldeRioStepBtmBinding built over an included view, a ListView, an ImageView, a TextView and
 * three RelativeLayouts. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the include first, then the remaining ids in a fixed order, and returns a holder only
 * when all are present. The holder never changes after construction; it only keeps references and
 * configures none of the views.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNewLinkConnectNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * bind sets no adapter or listener on vlist; this class only holds the reference.
   */
  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  /**
   * Reached only from bind, once all seven children have been found.
   */
  private FragNewLinkConnectNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull TextView txtNetworkLabelHead,
      @NonNull RelativeLayout vconnetImgFlag, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.wifiMidbox = wifiMidbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would make inflate return the parent. Passing false and
    // adding the root by hand keeps the layout root as the value bound below.
    View root = inflater.inflate(R.layout.frag_new_link_connect_network, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConnectNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // Searched below rootView only. A null result means no descendant carries this include id.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include is bound before txt_network_label_head is searched. A failure inside that
      // nested bind therefore surfaces ahead of any missing view further down.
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

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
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

      // The RelativeLayout cast throws ClassCastException for a root of any other type.
      return new FragNewLinkConnectNetworkBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, txtNetworkLabelHead, vconnetImgFlag, vcontent, vheader, vlist,
          wifiMidbox);
    }
    // The first null lookup decides the message. For example, a layout lacking both vheader and
    // wifi_midbox reports only vheader, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
