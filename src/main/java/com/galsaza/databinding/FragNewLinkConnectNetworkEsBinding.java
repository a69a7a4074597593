/*
 * Gives typed access to frag_new_link_connect_network_es: a RelativeLayout root, a nested
 * CaldeRioStepBtmBinding, a RefreshLayout, a ListView, an ImageView, a TextView and three
 * RelativeLayouts. Control runs from either inflate overload into bind. bind looks up the include,
 * binds it, then checks every further id in order and constructs the holder. A single absent id
 * stops the sequence and raises NullPointerException carrying that id's resource name. Apart from
 * swipeLayout, the fields and lookup order follow frag_new_link_connect_network's binding.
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
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNewLinkConnectNetworkEsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  /**
   * Typed as the project class RefreshLayout. The view under swipe_layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  /**
   * Private, so no caller can build a holder with a null or unchecked view.
   */
  private FragNewLinkConnectNetworkEsBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull RefreshLayout swipeLayout,
      @NonNull TextView txtNetworkLabelHead, @NonNull RelativeLayout vconnetImgFlag,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.swipeLayout = swipeLayout;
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
    // Returns the root passed to bind, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragNewLinkConnectNetworkEsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent to generate LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConnectNetworkEsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs. The
    // parent, if any, is used only for LayoutParams at this point.
    View root = inflater.inflate(R.layout.frag_new_link_connect_network_es, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConnectNetworkEsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before swipe_layout is searched.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.swipe_layout;
      // Checked right after the include. If both the include and swipe_layout are missing, the
      // error names the include.
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragNewLinkConnectNetworkEsBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, swipeLayout, txtNetworkLabelHead, vconnetImgFlag, vcontent,
          vheader, vlist, wifiMidbox);
    }
    // id holds whichever lookup broke out. For example, a missing vlist with everything before it
    // present yields a message naming vlist, and wifi_midbox is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
