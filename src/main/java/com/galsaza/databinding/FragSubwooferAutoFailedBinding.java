/*
 * Wraps the subwoofer auto-setup failure layout: it inflates that layout or takes an already
 * inflated root, finds each required child by id, and keeps them in final fields. Both inflate
 * methods end in bind, which is the only caller of the private constructor. Two included layouts,
 * the two-option row and the header, are wrapped in their own nested bindings. bind stops at the
 * first missing view and throws an exception that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSubwooferAutoFailedBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which is cast to LinearLayout only at construction, after all
   * lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the container in the tablet ticket binding, this one is a child found by id, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivError;

  /**
   * A nested binding for the included two-option layout, built by bind from the view with id
   * ll_double.
   */
  @NonNull
  public final LayoutDoubleOptionBinding llDouble;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTip;

  /**
   * A nested binding for the included header, built from the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragSubwooferAutoFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivError,
      @NonNull LayoutDoubleOptionBinding llDouble, @NonNull TextView tvFeedback,
      @NonNull TextView tvNo, @NonNull TextView tvTip,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivError = ivError;
    this.llDouble = llDouble;
    this.tvFeedback = tvFeedback;
    this.tvNo = tvNo;
    this.tvTip = tvTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubwooferAutoFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubwooferAutoFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.frag_subwoofer_auto_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubwooferAutoFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the failed lookup, which skips the constructor
    // and falls through to the error code below.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_double;
      View llDouble = ViewBindings.findChildViewById(rootView, id);
      if (llDouble == null) {
        break missingId;
      }
      // This nested bind runs before the tv_feedback lookup, so any exception it throws comes
      // before the later views are checked and bypasses the message below.
      LayoutDoubleOptionBinding binding_llDouble = LayoutDoubleOptionBinding.bind(llDouble);

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The root cast happens only here, so a root that is not a LinearLayout throws
      // ClassCastException only after every child has been found.
      return new FragSubwooferAutoFailedBinding((LinearLayout) rootView, contentContainer,
          ivError, binding_llDouble, tvFeedback, tvNo, tvTip, binding_vheader);
    }
    // Example: if tv_no is absent, id holds R.id.tv_no and the message ends with its full resource
    // name, ending in id/tv_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
