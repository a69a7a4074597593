/*
 * Gives typed access to the views of the frag_link_connect_network_stream layout, so callers do
 * not repeat id lookups. Callers either use inflate, which inflates the layout and hands the new
 * root to bind, or call bind on a root inflated elsewhere. bind looks up ten required children in
 * alphabetical order of their id names and wraps the bottom step bar child in its own nested
 * binding. The object is built only when every lookup succeeds; the first absent view ends the
 * lookup and is reported by resource name. After construction every field is final.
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

public final class FragLinkConnectNetworkStreamBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the result of CaldeRioStepBtmBinding.bind on the child with id easy_link_step_btm, not
   * the raw View.
   */
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView ivDevIcon;

  public final ImageView ivLine;

  public final ImageView ivLine2;

  public final ImageView ivPhoneIcon;

  public final ImageView ivWifiIcon;

  public final LinearLayout layoutConnectDevice;

  public final TextView txtNetworkLabelHead;

  /**
   * Typed as RelativeLayout, so the vheader view in this layout must be a RelativeLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  public final RelativeLayout vheader;

  public final ListView vlist;

  private FragLinkConnectNetworkStreamBinding(RelativeLayout rootView,
      CaldeRioStepBtmBinding caldeRioStepBtm, ImageView ivDevIcon, ImageView ivLine,
      ImageView ivLine2, ImageView ivPhoneIcon, ImageView ivWifiIcon,
      LinearLayout layoutConnectDevice, TextView txtNetworkLabelHead, RelativeLayout vheader,
      ListView vlist) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivDevIcon = ivDevIcon;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivPhoneIcon = ivPhoneIcon;
    this.ivWifiIcon = ivWifiIcon;
    this.layoutConnectDevice = layoutConnectDevice;
    this.txtNetworkLabelHead = txtNetworkLabelHead;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkConnectNetworkStreamBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragLinkConnectNetworkStreamBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching is done
    // by addView below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_connect_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  public static FragLinkConnectNetworkStreamBinding bind(View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block it still names the
    // view that was not found.
    int id;
    // Each failed lookup breaks to the shared error path after this block; the return at its end
    // is the one normal exit.
    missingId: {
      id = R.id.easy_link_step_btm;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup or nothing matches.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, before the checks that follow
      // run.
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

      id = R.id.layout_connect_device;
      LinearLayout layoutConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectDevice == null) {
        break missingId;
      }

      id = R.id.txt_network_label_head;
      TextView txtNetworkLabelHead = ViewBindings.findChildViewById(rootView, id);
      if (txtNetworkLabelHead == null) {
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

      // Reached once all ten lookups succeed; the cast requires the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragLinkConnectNetworkStreamBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, ivDevIcon, ivLine, ivLine2, ivPhoneIcon, ivWifiIcon,
          layoutConnectDevice, txtNetworkLabelHead, vheader, vlist);
    }
    // Example: if iv_line is absent, id still equals R.id.iv_line, getResourceName gives a string
    // of the form package:id/iv_line, and that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
