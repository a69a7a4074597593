/*
 * Wraps the frag_room_correction_introduce layout and exposes its next button, product image, four
 * text views and a nested header binding, all under a FrameLayout root. inflate always ends in
 * bind, which finds each required child by ID in a fixed order and calls the private constructor
 * only when every one is present. If a child is absent, binding stops at that child and throws a
 * NullPointerException with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRoomCorrectionIntroduceBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a FrameLayout, the only binding in this set whose root
   * has that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvElevate;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Holds the binding that bind builds from the vheader view, not the View itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private FragRoomCorrectionIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout contentContainer,
      @NonNull ImageView ivProduct, @NonNull TextView tvDevice, @NonNull TextView tvElevate,
      @NonNull TextView tvTip, @NonNull TextView tvWelcome,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.ivProduct = ivProduct;
    this.tvDevice = tvDevice;
    this.tvElevate = tvElevate;
    this.tvTip = tvTip;
    this.tvWelcome = tvWelcome;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRoomCorrectionIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below instead, so the parent still supplies layout parameters;
    // when attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_room_correction_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a failed lookup leaves it attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionIntroduceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: each null lookup breaks out with id still set to that view's ID. Example: if
    // tv_elevate is missing, btn_next through tv_device resolve, id equals R.id.tv_elevate at the
    // break, and the message ends with a name of the form package:id/tv_elevate.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_elevate;
      TextView tvElevate = ViewBindings.findChildViewById(rootView, id);
      if (tvElevate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new FragRoomCorrectionIntroduceBinding((FrameLayout) rootView, btnNext,
          contentContainer, ivProduct, tvDevice, tvElevate, tvTip, tvWelcome, binding_vheader);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
