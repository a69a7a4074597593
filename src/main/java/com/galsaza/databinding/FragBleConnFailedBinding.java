/*
 * Gives typed access to layout frag_ble_conn_failed, whose RelativeLayout root holds an included
 * step layout, an image, linear layouts and several text views. inflate creates the layout and
 * always hands its root to bind. bind resolves thirteen required IDs one by one, wrapping the
 * included layout in CaldeRioStepBtmNewBinding, and builds the binding only when all of them are
 * present. The first absent ID stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBleConnFailedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built from the view at R.id.easy_link_step_btm; the field name does not match that ID.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final LinearLayout lineFailNotice;

  public final LinearLayout ll4;

  public final TextView tip1;

  public final TextView tiptvv1;

  public final TextView tiptvv2;

  public final TextView tiptvv3;

  public final TextView txtDevAddFailed;

  /**
   * Typed as RelativeLayout, so the view with ID vezlink_failed_layoutA must be one. Another type
   * fails on assignment in bind with ClassCastException.
   */
  public final RelativeLayout vezlinkFailedLayoutA;

  public final TextView vtxtCancel;

  public final TextView vtxtConnect;

  public final TextView vtxtRetry;

  private FragBleConnFailedBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgFailed,
      LinearLayout lineFailNotice, LinearLayout ll4, TextView tip1,
      TextView tiptvv1, TextView tiptvv2, TextView tiptvv3,
      TextView txtDevAddFailed, RelativeLayout vezlinkFailedLayoutA,
      TextView vtxtCancel, TextView vtxtConnect, TextView vtxtRetry) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.lineFailNotice = lineFailNotice;
    this.ll4 = ll4;
    this.tip1 = tip1;
    this.tiptvv1 = tiptvv1;
    this.tiptvv2 = tiptvv2;
    this.tiptvv3 = tiptvv3;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtCancel = vtxtCancel;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the root passed to bind; when created through inflate, that is the freshly inflated
    // layout.
    return rootView;
  }

  public static FragBleConnFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBleConnFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, so the method returns the inflated root
    // whether or not it was attached. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.frag_ble_conn_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBleConnFailedBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, with id
    // already set to the missing view's ID.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The step layout's children are checked inside CaldeRioStepBtmNewBinding.bind. Any failure
      // there propagates before img_failed or later IDs are checked.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.line_fail_notice;
      LinearLayout lineFailNotice = ViewBindings.findChildViewById(rootView, id);
      if (lineFailNotice == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tiptvv1;
      TextView tiptvv1 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv1 == null) {
        break missingId;
      }

      id = R.id.tiptvv2;
      TextView tiptvv2 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv2 == null) {
        break missingId;
      }

      id = R.id.tiptvv3;
      TextView tiptvv3 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv3 == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_cancel;
      TextView vtxtCancel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCancel == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The rootView cast assumes a RelativeLayout root; the thirteen lookups do not check its
      // type.
      return new FragBleConnFailedBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, lineFailNotice, ll4, tip1, tiptvv1, tiptvv2, tiptvv3, txtDevAddFailed,
          vezlinkFailedLayoutA, vtxtCancel, vtxtConnect, vtxtRetry);
    }
    // Example: with vtxt_connect absent but vtxt_cancel present, id is R.id.vtxt_connect. The
    // message then reads Missing required view with ID: followed by a name like
    // package:id/vtxt_connect, and vtxt_retry is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
