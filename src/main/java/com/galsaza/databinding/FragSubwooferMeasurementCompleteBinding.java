/*
 * Holds typed references to the views of the frag_subwoofer_measurement_complete layout: a
 * LinearLayout root with an icon, a title, two tip texts and a header wrapped in
 * ItemNavigationBarMuzo2Binding. Callers either inflate the layout, which hands the new root to
 * bind, or pass an existing root straight to bind. bind looks up every required child and returns
 * a fully populated instance, or throws if any child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSubwooferMeasurementCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * The included header is exposed as its own binding object, so its children are reached through
   * this field rather than through a bare View.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragSubwooferMeasurementCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubwooferMeasurementCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubwooferMeasurementCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done separately below, so the root is added at most once and before bind runs.
    View root = inflater.inflate(R.layout.frag_subwoofer_measurement_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubwooferMeasurementCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if tv_tip1 is absent, the ivIcon step passes, id becomes
    // R.id.tv_tip1, and the message ends in a name of the form package:id/tv_tip1.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is located as a plain View and converted into its nested binding only after the
      // null check has passed.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new FragSubwooferMeasurementCompleteBinding((LinearLayout) rootView, ivIcon, tvTip1,
          tvTip2, tvTitle, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
