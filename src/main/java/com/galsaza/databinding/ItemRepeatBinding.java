/*
 * Binds the item_repeat layout to a tips image, a checkbox and the root RelativeLayout, which bind
 * exposes a second time as pickerRel. Lookups run in order and the first missing id is reported in
 * a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemRepeatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout pickerRel;

  @NonNull
  public final CheckBox vCb;

  private ItemRepeatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTips,
      @NonNull RelativeLayout pickerRel, @NonNull CheckBox vCb) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.pickerRel = pickerRel;
    this.vCb = vCb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; with attachToParent true it must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // Runs between the two lookups: a missing iv_tips breaks before this cast, and a root that
      // is not a RelativeLayout throws ClassCastException before v_cb is searched.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.v_cb;
      CheckBox vCb = ViewBindings.findChildViewById(rootView, id);
      if (vCb == null) {
        break missingId;
      }

      return new ItemRepeatBinding((RelativeLayout) rootView, ivTips, pickerRel, vCb);
    }
    // id is iv_tips or v_cb here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
