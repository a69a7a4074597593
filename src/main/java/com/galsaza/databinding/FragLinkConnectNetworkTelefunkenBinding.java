/*
 * Gives typed access to the views of the frag_link_connect_network_telefunken layout. inflate
 * inflates the layout, attaches it to the parent when asked, and passes the root to bind; bind can
 * also be called on a root inflated elsewhere. bind checks nine required children in alphabetical
 * order of id name and wraps the bottom bar child in CaldeRioStepBtmTelefunkenBinding. If a child
 * is absent, it throws a NullPointerException naming the first missing id rather than building a
 * partial binding.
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

/**
 * Same shape as the stream binding, but the bottom bar uses CaldeRioStepBtmTelefunkenBinding and
 * the header text is exposed as title. All fields are non-null after construction.
 */
public final class FragLinkConnectNetworkTelefunkenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as the Telefunken bar binding, unlike the other bindings here, which share the
   * easy_link_step_btm id but wrap it in CaldeRioStepBtmBinding.
   */
  public final CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm;

  public final ImageView ivDevIcon;

  public final ImageView ivLine;

  public final ImageView ivLine2;

  public final ImageView ivPhoneIcon;

  public final ImageView ivWifiIcon;

  public final LinearLayout layoutConnectDevice;

  public final TextView title;

  public final ListView vlist;

  private FragLinkConnectNetworkTelefunkenBinding(RelativeLayout rootView,
      CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm, ImageView ivDevIcon, ImageView ivLine,
      ImageView ivLine2, ImageView ivPhoneIcon, ImageView ivWifiIcon,
      LinearLayout layoutConnectDevice, TextView title, ListView vlist) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutConnectDevice = layoutConnectDevice;
    this.title = title;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConnectNetworkTelefunkenBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkTelefunkenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. Attaching happens in
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_link_connect_network_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures surface here, after the root may already be in parent.
    return bind(root);
  }

  public static FragLinkConnectNetworkTelefunkenBinding bind(View rootView) {
    // Tracks the id being looked up so the error path after the block can name the first one not
    // found.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its exceptions come first.
      CaldeRioStepBtmTelefunkenBinding binding_caldeRioStepBtm = CaldeRioStepBtmTelefunkenBinding.bind(caldeRioStepBtm);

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

      id = R.id.layout_connect_device;
      LinearLayout layoutConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectDevice == null) {
        break missingId;
      }

      // Same R class as the import, written with its package; the view is found by the id named
      // title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new FragLinkConnectNetworkTelefunkenBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon,
          layoutConnectDevice, title, vlist);
    }
    // Example: if every view but vlist is present, id is R.id.vlist when the block is left, so the
    // message ends with the name for id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
