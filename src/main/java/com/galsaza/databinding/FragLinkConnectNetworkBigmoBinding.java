/*
 * Binds the views of the frag_link_connect_network_bigmo layout to typed final fields, so callers
 * reach them without calling findViewById themselves. Both inflate overloads create the view tree
 * and hand it to bind. bind can also be called on a tree that is already inflated. It looks up
 * thirteen required children in a fixed order and then calls the private constructor. Each field
 * is set once in the constructor, so an instance stays tied to the one view tree it was built
 * from.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkBigmoBinding implements ViewBinding {
  /**
   * The layout's root, reached only through getRoot. bind casts the view it is given to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a view but the nested binding of the included bottom bar. It is found under the id
   * easy_link_step_btm, not under an id matching the field name.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhoneIcon;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView txtNetworkLabelHead;

  @NonNull
  public final RelativeLayout vconnetImgFlag;

  @NonNull
  public final LinearLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView wifiMidbox;

  private FragLinkConnectNetworkBigmoBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView ivDevIcon,
      @NonNull ImageView ivLine, @NonNull ImageView ivLine2, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPhoneIcon, @NonNull ImageView ivWifiIcon,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView txtNetworkLabelHead,
      @NonNull RelativeLayout vconnetImgFlag, @NonNull LinearLayout vheader,
      @NonNull ListView vlist, @NonNull ImageView wifiMidbox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivLogo = ivLogo;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.swipeLayout = swipeLayout;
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
  public static FragLinkConnectNetworkBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is what bind
    // must search. Had it been true, inflate would return parent instead. Passing parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.frag_link_connect_network_bigmo, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkBigmoBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and breaks out of the labelled block, it
    // still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // Only the included root is needed here, so it is typed View. Its inner views are handed to
      // CaldeRioStepBtmBinding.bind on the next line.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_dev_icon;
      // findChildViewById casts to the declared type. A view that has this id but another class
      // throws ClassCastException, not the missing-view error.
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.swipe_layout;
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

      // Reached only when all thirteen lookups succeed. The cast also requires the root itself to
      // be a RelativeLayout.
      return new FragLinkConnectNetworkBigmoBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivDevIcon, ivLine, ivLine2, ivLogo, ivPhoneIcon, ivWifiIcon, swipeLayout,
          txtNetworkLabelHead, vconnetImgFlag, vheader, vlist, wifiMidbox);
    }
    // Worked case: if iv_line is the first absent id, id still equals R.id.iv_line.
    // getResourceName then yields a name ending in id/iv_line, the message reports it, and later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
