/*
 * Gives typed access to six children of the item_neweq_top_view layout under a LinearLayout root:
 * a Switch, two RelativeLayouts, an ImageView and two TextViews. Instances come only from bind,
 * reached directly or through either inflate method. bind checks each child in a fixed order
 * before constructing the holder. It shares the onOff, rl_switch and vtvswitch IDs with
 * ItemNeweqTopV2ViewBinding, but also requires rl_custom, vcustom_check and vtvcustom.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemNeweqTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final ImageView vcustomCheck;

  @NonNull
  public final TextView vtvcustom;

  @NonNull
  public final TextView vtvswitch;

  private ItemNeweqTopViewBinding(@NonNull LinearLayout rootView, @NonNull Switch onOff,
      @NonNull RelativeLayout rlCustom, @NonNull RelativeLayout rlSwitch,
      @NonNull ImageView vcustomCheck, @NonNull TextView vtvcustom, @NonNull TextView vtvswitch) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rlCustom = rlCustom;
    this.rlSwitch = rlSwitch;
    this.vcustomCheck = vcustomCheck;
    this.vtvcustom = vtvcustom;
    this.vtvswitch = vtvswitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeweqTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the result is unattached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeweqTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching happens below, and a true attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_neweq_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeweqTopViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.onOff;
      // A lookup returns null both when the ID is absent and when rootView is not a ViewGroup, so
      // either case leads to the same break.
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.vcustom_check;
      ImageView vcustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (vcustomCheck == null) {
        break missingId;
      }

      id = R.id.vtvcustom;
      TextView vtvcustom = ViewBindings.findChildViewById(rootView, id);
      if (vtvcustom == null) {
        break missingId;
      }

      id = R.id.vtvswitch;
      TextView vtvswitch = ViewBindings.findChildViewById(rootView, id);
      if (vtvswitch == null) {
        break missingId;
      }

      // The root field is typed LinearLayout, so a root of any other class throws a
      // ClassCastException here.
      return new ItemNeweqTopViewBinding((LinearLayout) rootView, onOff, rlCustom, rlSwitch,
          vcustomCheck, vtvcustom, vtvswitch);
    }
    // Entered only via a break: if only vtvswitch, the last lookup, is missing, the message names
    // it after the five earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
