/*
 * Binds the frag_oobe_calibration_tips layout: a RelativeLayout root with TextViews named btnNext,
 * btnSkip, tv1, tv2 and tvCalibrating, plus an ImageView, a ProgressBar and a LinearLayout.
 * inflate creates the tree and defers to bind. bind looks up all eight ids in a fixed order and
 * either returns a binding holding every view or throws at the first absent id with its resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragOobeCalibrationTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView although named like a button; the cast in bind accepts a TextView or any
   * subclass.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCalibrating;

  @NonNull
  public final LinearLayout vloading;

  /**
   * Receives the views in bind's lookup order and does no checks itself.
   */
  private FragOobeCalibrationTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNext, @NonNull TextView btnSkip, @NonNull ImageView iv1,
      @NonNull ProgressBar progressbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCalibrating, @NonNull LinearLayout vloading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.iv1 = iv1;
    this.progressbar = progressbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCalibrating = tvCalibrating;
    this.vloading = vloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_oobe_calibration_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOobeCalibrationTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The cast throws ClassCastException if the view with this id is not a ProgressBar; a null
      // result goes on to the check below.
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The id has a capital C, and a missing-view message reports it with that spelling.
      id = R.id.tv_Calibrating;
      TextView tvCalibrating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrating == null) {
        break missingId;
      }

      id = R.id.vloading;
      // vloading is checked last, so it is reported only when all seven earlier views exist.
      LinearLayout vloading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vloading == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragOobeCalibrationTipsBinding((RelativeLayout) rootView, btnNext, btnSkip, iv1,
          progressbar, tv1, tv2, tvCalibrating, vloading);
    }
    // For example, with progressbar and vloading both absent, the message names progressbar, since
    // lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
