/*
 * Gives typed access to the views of the frag_directez3_select_intent_wifi layout, whose root is a
 * RelativeLayout. The inflate methods create the tree and pass it to bind. bind finds six required
 * children, wraps the included step bar in its own binding, and returns a fully populated instance
 * or throws for the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez3SelectIntentWifiBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnContinue;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  /**
   * A custom RefreshLayout type. The view under swipe_layout must be of this class, or the
   * assignment in bind fails with a ClassCastException.
   */
  public final RefreshLayout swipeLayout;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  /**
   * The ListView stored as vlist. Filling and handling its rows happens outside this class.
   */
  public final ListView vlist;

  private FragDirectez3SelectIntentWifiBinding(RelativeLayout rootView,
      Button btnContinue, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      RefreshLayout swipeLayout, TextView tvLabel1, TextView tvLabel2,
      ListView vlist) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.swipeLayout = swipeLayout;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3SelectIntentWifiBinding inflate(LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3SelectIntentWifiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using false here keeps root as the layout's own root for bind. addView below attaches it
    // only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_directez3_select_intent_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectez3SelectIntentWifiBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view. For example, if swipe_layout and vlist are both
    // absent, only swipe_layout is named, since the vlist lookup never runs.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Only the container is looked up here. Its child views are resolved by the step bar's own
      // bind.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. The cast assumes the root given to bind is a
      // RelativeLayout.
      return new FragDirectez3SelectIntentWifiBinding((RelativeLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, swipeLayout, tvLabel1, tvLabel2, vlist);
    }
    // Builds the error from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
