/*
 * Wraps the inflated frag_ble_conn_failed_zolo layout in a ViewBinding that keeps a typed
 * reference to each of its required child views. Both inflate methods end in bind, and callers
 * that already hold an inflated root can call bind directly. bind looks up every child by id and
 * wraps the included bottom bar in its own CaldeRioStepBtmNewBinding. Only after all of that does
 * it call the private constructor, so a built instance never holds a null field. The views are
 * shared with the caller, who reads and changes them directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragBleConnFailedZoloBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the given view to that type;
   * getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the child that bind found under the id of the matching snake_case
   * name, for example tiptvv1 from R.id.tiptvv1 and txtDevAddFailed from R.id.txt_dev_add_failed.
   */
  @NonNull
  public final TextView cancelAll;

  /**
   * Nested binding for the child with id easy_link_step_btm rather than an id named after this
   * field; the views inside that included layout are reached through it.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final LinearLayout lineFailNotice;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tiptv1;

  @NonNull
  public final TextView tiptv2;

  @NonNull
  public final TextView tiptv3;

  @NonNull
  public final TextView tiptvv1;

  @NonNull
  public final TextView tiptvv2;

  @NonNull
  public final TextView tiptvv3;

  @NonNull
  public final TextView tiptvv4;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  /**
   * Only stores references; every lookup and null check has already happened in bind.
   */
  private FragBleConnFailedZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAll, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull TextView help, @NonNull ImageView imgFailed,
      @NonNull LinearLayout lineFailNotice, @NonNull LinearLayout ll4, @NonNull TextView tip1,
      @NonNull TextView tiptv1, @NonNull TextView tiptv2, @NonNull TextView tiptv3,
      @NonNull TextView tiptvv1, @NonNull TextView tiptvv2, @NonNull TextView tiptvv3,
      @NonNull TextView tiptvv4, @NonNull TextView txtDevAddFailed,
      @NonNull RelativeLayout vezlinkFailedLayoutA, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.help = help;
    this.imgFailed = imgFailed;
    this.lineFailNotice = lineFailNotice;
    this.ll4 = ll4;
    this.tip1 = tip1;
    this.tiptv1 = tiptv1;
    this.tiptv2 = tiptv2;
    this.tiptv3 = tiptv3;
    this.tiptvv1 = tiptvv1;
    this.tiptvv2 = tiptvv2;
    this.tiptvv3 = tiptvv3;
    this.tiptvv4 = tiptvv4;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
   * unattached.
   */
  @NonNull
  public static FragBleConnFailedZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragBleConnFailedZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout
    // params; the root is then added by hand before binding.
    View root = inflater.inflate(R.layout.frag_ble_conn_failed_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from cancel_all and easy_link_step_btm through help and the tip
   * views down to vtxt_retry, and the first id that is not found is the one reported.
   */
  @NonNull
  public static FragBleConnFailedZoloBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, which the
    // lines after the block turn into the exception message.
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // The included bottom bar is found as a plain View and then wrapped in its own binding,
      // exposed as caldeRioStepBtm.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = 
          CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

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

      id = R.id.tiptv1;
      TextView tiptv1 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv1 == null) {
        break missingId;
      }

      id = R.id.tiptv2;
      TextView tiptv2 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv2 == null) {
        break missingId;
      }

      id = R.id.tiptv3;
      TextView tiptv3 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv3 == null) {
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

      id = R.id.tiptvv4;
      TextView tiptvv4 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv4 == null) {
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

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new FragBleConnFailedZoloBinding((RelativeLayout) rootView, cancelAll,
          binding_caldeRioStepBtm, help, imgFailed, lineFailNotice, ll4, tip1, tiptv1, tiptv2,
          tiptv3, tiptvv1, tiptvv2, tiptvv3, tiptvv4, txtDevAddFailed, vezlinkFailedLayoutA,
          vtxtConnect, vtxtRetry);
    }
    // getResourceName converts the numeric id into a name of the form package:id/entry, so the
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
