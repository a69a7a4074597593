/*
 * Binds the frag_test_upnp layout: a LinearLayout root holding three buttons, five check boxes, a
 * ScrollView, a TextView and an included header bound as ItemNavigationBarMuzo2Binding. The
 * inflate overloads create the tree and always finish in bind. bind checks the eleven ids one
 * after another in a fixed order and builds the holder only when all are present. The first absent
 * id stops the checks and is named in a NullPointerException; later ids are not examined.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragTestUpnpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final CheckBox cbCurrentqueue;

  @NonNull
  public final CheckBox cbDeviceinfo;

  @NonNull
  public final CheckBox cbInfoex;

  @NonNull
  public final CheckBox cbStatusex;

  @NonNull
  public final CheckBox cbUserinfo;

  @NonNull
  public final ScrollView scMsg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Unlike the other fields this is a binding, not a View; it wraps the view found under the
   * vheader id.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragTestUpnpBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnStart, @NonNull Button btnStop, @NonNull CheckBox cbCurrentqueue,
      @NonNull CheckBox cbDeviceinfo, @NonNull CheckBox cbInfoex, @NonNull CheckBox cbStatusex,
      @NonNull CheckBox cbUserinfo, @NonNull ScrollView scMsg, @NonNull TextView tvMsg,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.cbCurrentqueue = cbCurrentqueue;
    this.cbDeviceinfo = cbDeviceinfo;
    this.cbInfoex = cbInfoex;
    this.cbStatusex = cbStatusex;
    this.cbUserinfo = cbUserinfo;
    this.scMsg = scMsg;
    this.tvMsg = tvMsg;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTestUpnpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTestUpnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Attaching is done by addView below,
    // so bind sees the same root in both cases, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_test_upnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTestUpnpBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // Order matters for the error: with btn_stop and cb_userinfo both missing, the checks stop
      // at btn_stop and cb_userinfo is never looked up.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cb_currentqueue;
      CheckBox cbCurrentqueue = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentqueue == null) {
        break missingId;
      }

      id = R.id.cb_deviceinfo;
      CheckBox cbDeviceinfo = ViewBindings.findChildViewById(rootView, id);
      if (cbDeviceinfo == null) {
        break missingId;
      }

      id = R.id.cb_infoex;
      CheckBox cbInfoex = ViewBindings.findChildViewById(rootView, id);
      if (cbInfoex == null) {
        break missingId;
      }

      id = R.id.cb_statusex;
      CheckBox cbStatusex = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusex == null) {
        break missingId;
      }

      id = R.id.cb_userinfo;
      CheckBox cbUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (cbUserinfo == null) {
        break missingId;
      }

      id = R.id.sc_msg;
      ScrollView scMsg = ViewBindings.findChildViewById(rootView, id);
      if (scMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is created only after the header view is confirmed present, so its bind
      // receives a non-null view.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragTestUpnpBinding((LinearLayout) rootView, btnClear, btnStart, btnStop,
          cbCurrentqueue, cbDeviceinfo, cbInfoex, cbStatusex, cbUserinfo, scMsg, tvMsg,
          binding_vheader);
    }
    // getResourceName yields package:type/entry, so a missing cb_infoex produces a message ending
    // in :id/cb_infoex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
