/*
 * Gives typed access to the views of the frag_directez4_wifi_list layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required id in a fixed order
 * and wraps the easy_link_step_btm subtree in a nested CaldeRioStepBtmNewBinding. It calls the
 * private constructor only after every lookup succeeds, so a returned instance never holds a null
 * view field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez4WifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * Filled from the view with id easy_link_step_btm, not an id matching this field's name, so
   * renaming that layout id means changing the lookup in bind too.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView otherNetwork;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ListView vlist;

  private FragDirectez4WifiListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull TextView otherNetwork,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel1, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.otherNetwork = otherNetwork;
    this.swipeLayout = swipeLayout;
    this.tvLabel1 = tvLabel1;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectez4WifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the new root. parent still supplies layout params, and attaching is done by hand below;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.frag_directez4_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4WifiListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this block leaves id on the first view not found. For example, if
    // swipe_layout is absent after the first three lookups succeed, id is R.id.swipe_layout and
    // the thrown message names it.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.other_network;
      TextView otherNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherNetwork == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout or this cast throws ClassCastException; each
      // child cast above fails the same way if the view with that id has another type.
      return new FragDirectez4WifiListBinding((RelativeLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, otherNetwork, swipeLayout, tvLabel1, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
