/*
 * Holds the views of the frag_direct_iot_add_failed layout, a LinearLayout root with two buttons,
 * an image, two text views and a nested binding, so callers read them as fields. inflate builds
 * the tree and passes its root to bind. bind finds the six children in the order btn_retry,
 * btn_skip, easy_link_step_btm, iv_loading, txt_hint, txt_label1 and throws on the first one
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectIotAddFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtLabel1;

  private FragDirectIotAddFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull Button btnSkip, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView ivLoading, @NonNull TextView txtHint, @NonNull TextView txtLabel1) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivLoading = ivLoading;
    this.txtHint = txtHint;
    this.txtLabel1 = txtLabel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectIotAddFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectIotAddFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root, not parent, which is what bind
    // needs to resolve the children and cast the root.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_failed, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectIotAddFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout raises ClassCastException here.
      return new FragDirectIotAddFailedBinding((LinearLayout) rootView, btnRetry, btnSkip,
          binding_caldeRioStepBtm, ivLoading, txtHint, txtLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
