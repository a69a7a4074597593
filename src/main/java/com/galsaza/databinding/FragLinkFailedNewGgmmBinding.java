/*
 * Binds a RelativeLayout-rooted layout to final fields holding twenty-two child views and the
 * binding of an included bottom bar. inflate creates the tree and gives its root to bind. bind
 * looks each child up by id, in the fixed order written below. Any missing child stops the lookup
 * at once and turns into a NullPointerException naming that child's resource. The bar is the first
 * thing checked and bound, so a broken bar is reported before any of the views that follow it.
 * Callers reach the views through the public fields and reach the root through getRoot.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkFailedNewGgmmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout llTip0;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tiptv0;

  @NonNull
  public final TextView tiptv1;

  @NonNull
  public final TextView tiptv111;

  @NonNull
  public final TextView tiptv2;

  @NonNull
  public final TextView tiptv3;

  @NonNull
  public final TextView tiptv4;

  @NonNull
  public final TextView tiptv5;

  @NonNull
  public final TextView tiptvv0;

  @NonNull
  public final TextView tiptvv1;

  @NonNull
  public final TextView tiptvv2;

  @NonNull
  public final TextView tiptvv3;

  @NonNull
  public final TextView tiptvv4;

  @NonNull
  public final TextView tiptvv5;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  /**
   * Private, so bind is the only caller; it passes a non-null value for every parameter, and each
   * field is assigned once here and never again.
   */
  private FragLinkFailedNewGgmmBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout llTip0,
      @NonNull TextView tip1, @NonNull TextView tiptv0, @NonNull TextView tiptv1,
      @NonNull TextView tiptv111, @NonNull TextView tiptv2, @NonNull TextView tiptv3,
      @NonNull TextView tiptv4, @NonNull TextView tiptv5, @NonNull TextView tiptvv0,
      @NonNull TextView tiptvv1, @NonNull TextView tiptvv2, @NonNull TextView tiptvv3,
      @NonNull TextView tiptvv4, @NonNull TextView tiptvv5, @NonNull TextView txtDevAddFailed,
      @NonNull RelativeLayout vezlinkFailedLayoutA, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llTip0 = llTip0;
    this.tip1 = tip1;
    this.tiptv0 = tiptv0;
    this.tiptv1 = tiptv1;
    this.tiptv111 = tiptv111;
    this.tiptv2 = tiptv2;
    this.tiptv3 = tiptv3;
    this.tiptv4 = tiptv4;
    this.tiptv5 = tiptv5;
    this.tiptvv0 = tiptvv0;
    this.tiptvv1 = tiptvv1;
    this.tiptvv2 = tiptvv2;
    this.tiptvv3 = tiptvv3;
    this.tiptvv4 = tiptvv4;
    this.tiptvv5 = tiptvv5;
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

  @NonNull
  public static FragLinkFailedNewGgmmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedNewGgmmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, leaving parent only to supply layout
    // params, and the root returned is the layout's own root. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_failed_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedNewGgmmBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, and break skips straight to the exception code, so
    // id always names the first lookup that failed. Example: if tiptv111 and tiptvv5 are both
    // absent, tiptv111 is checked first, so it is the name in the message.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The included bottom bar is bound first through CaldeRioStepBtmNewBinding. A failure inside
      // that bind propagates before any later id here is looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      // The id ll_tip0 fills the field llTip0; later steps only read the tree, so reordering them
      // would change which missing id gets reported, but nothing else.
      id = R.id.ll_tip0;
      LinearLayout llTip0 = ViewBindings.findChildViewById(rootView, id);
      if (llTip0 == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tiptv0;
      TextView tiptv0 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv0 == null) {
        break missingId;
      }

      id = R.id.tiptv1;
      TextView tiptv1 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv1 == null) {
        break missingId;
      }

      // tiptv111 is checked between tiptv1 and tiptv2, so it wins over tiptv2 through tiptv5 when
      // several of these are missing.
      id = R.id.tiptv111;
      TextView tiptv111 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv111 == null) {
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

      id = R.id.tiptv4;
      TextView tiptv4 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv4 == null) {
        break missingId;
      }

      id = R.id.tiptv5;
      TextView tiptv5 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv5 == null) {
        break missingId;
      }

      // The tiptvv ids run from 0 to 5, after all the tiptv ids, so any missing tiptv id is
      // reported ahead of any missing tiptvv id.
      id = R.id.tiptvv0;
      TextView tiptvv0 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv0 == null) {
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

      id = R.id.tiptvv5;
      TextView tiptvv5 = ViewBindings.findChildViewById(rootView, id);
      if (tiptvv5 == null) {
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

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all twenty-three lookups have succeeded.
      return new FragLinkFailedNewGgmmBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, ll4, ll5, llTip0, tip1, tiptv0, tiptv1, tiptv111, tiptv2, tiptv3, tiptv4,
          tiptv5, tiptvv0, tiptvv1, tiptvv2, tiptvv3, tiptvv4, tiptvv5, txtDevAddFailed,
          vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // Reached only by a break; getResourceName maps the saved numeric id to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
