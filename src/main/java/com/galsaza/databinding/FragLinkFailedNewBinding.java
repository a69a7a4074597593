/*
 * Turns one inflated layout into a holder of final references to seventeen child views plus the
 * binding of an included bottom bar, with a RelativeLayout as root. inflate builds the tree and
 * passes its root to bind, which looks up the children in a fixed order. bind returns only when
 * every lookup succeeds; otherwise it throws a NullPointerException carrying the resource name of
 * the first id that was missing. The checking order therefore decides which name a caller sees
 * when several views are absent, and it also decides whether the nested bar bind runs at all.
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

public final class FragLinkFailedNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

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
  public final TextView tiptv4;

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
   * Private so that bind is the only way in; by the time this runs, all eighteen arguments have
   * been checked for null, and the fields are never reassigned afterwards.
   */
  private FragLinkFailedNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelAll,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull LinearLayout lineFailNotice, @NonNull LinearLayout ll4, @NonNull TextView tip1,
      @NonNull TextView tiptv1, @NonNull TextView tiptv2, @NonNull TextView tiptv3,
      @NonNull TextView tiptv4, @NonNull TextView tiptvv1, @NonNull TextView tiptvv2,
      @NonNull TextView tiptvv3, @NonNull TextView tiptvv4, @NonNull TextView txtDevAddFailed,
      @NonNull RelativeLayout vezlinkFailedLayoutA, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.lineFailNotice = lineFailNotice;
    this.ll4 = ll4;
    this.tip1 = tip1;
    this.tiptv1 = tiptv1;
    this.tiptv2 = tiptv2;
    this.tiptv3 = tiptv3;
    this.tiptv4 = tiptv4;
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

  @NonNull
  public static FragLinkFailedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container and is not attached
    // anywhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent is used only to build layout params;
    // attaching is done by hand below. Calling this with attachToParent true and a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_failed_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedNewBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id into id before the search, and break jumps past the constructor
    // call, so id always holds the first failed lookup. Example: if cancel_all exists but
    // easy_link_step_btm does not, the break comes before the bar is bound and the message names
    // easy_link_step_btm.
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // This layout's bottom bar is bound with CaldeRioStepBtmNewBinding, not
      // CaldeRioStepBtmBinding. Its own checks run before the remaining ids here, and anything it
      // throws propagates.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      // From here on, each lookup only reads the tree; none of the later checks depends on the
      // results of earlier ones, only on the order in which they run.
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

      // The tiptv and tiptvv ids are checked in ascending order, tiptv1 through tiptv4 first; if
      // both tiptv3 and tiptvv1 are missing, tiptv3 is the one reported.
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

      id = R.id.tiptv4;
      TextView tiptv4 = ViewBindings.findChildViewById(rootView, id);
      if (tiptv4 == null) {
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

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all eighteen lookups have passed.
      return new FragLinkFailedNewBinding((RelativeLayout) rootView, cancelAll,
          binding_caldeRioStepBtm, imgFailed, lineFailNotice, ll4, tip1, tiptv1, tiptv2, tiptv3,
          tiptv4, tiptvv1, tiptvv2, tiptvv3, tiptvv4, txtDevAddFailed, vezlinkFailedLayoutA,
          vtxtConnect, vtxtRetry);
    }
    // Reached only by a break; getResourceName maps the saved numeric id back to its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
