/*
 * Binds the views of one failed-link layout to typed final fields, so callers reach them without
 * their own lookups. An instance comes only from inflate or bind. inflate builds the view tree and
 * hands its root to bind. bind finds the six required children by ID, wraps the included bottom
 * section in its own binding, and passes everything to the private constructor. Instances hold
 * nothing beyond these references.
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

public final class FragLinkFailedStyleIdeahomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included section whose root carries the easy_link_step_btm ID. The
   * views inside that section are reached through this object, not as fields of this class.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final LinearLayout vezlinkFailedLayoutB;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  private FragLinkFailedStyleIdeahomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtDevAddFailed, @NonNull LinearLayout vezlinkFailedLayoutB,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutB = vezlinkFailedLayoutB;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params until some caller
   * adds it to a container.
   */
  @NonNull
  public static FragLinkFailedStyleIdeahomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedStyleIdeahomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_failed_style_ideahome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedStyleIdeahomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this block leaves id naming
    // the first view not found. For example, if img_failed is absent, the message names img_failed
    // and the three later IDs are never looked up.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // A missing included section skips this whole branch, and control falls to the throw with id
      // still holding easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);
        id = R.id.img_failed;
        ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
        if (imgFailed == null) {
          break missingId;
        }

        id = R.id.txt_dev_add_failed;
        TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
        if (txtDevAddFailed == null) {
          break missingId;
        }

        id = R.id.vezlink_failed_layoutB;
        LinearLayout vezlinkFailedLayoutB = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkFailedLayoutB == null) {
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

        // The cast requires the inflated root to be a RelativeLayout. Any other root that still
        // has these IDs passes every lookup and then fails here with a ClassCastException.
        return new FragLinkFailedStyleIdeahomeBinding((RelativeLayout) rootView,
            binding_caldeRioStepBtm, imgFailed, txtDevAddFailed, vezlinkFailedLayoutB,
            vtxtConnect, vtxtRetry);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
