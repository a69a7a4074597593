/*
 * Wraps one row of the item_alexa_alarm_iheart layout, a RelativeLayout with an ivChecked image
 * and a tvName text. Both inflate overloads end in bind. bind checks the image before the text and
 * builds the binding only when both are found. The first absent view is reported by its resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAlexaAlarmIheartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance has passed the non-null checks in bind.
   */
  private ItemAlexaAlarmIheartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters; attaching afterward
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_alarm_iheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaAlarmIheartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // When iv_checked is missing, tv_name is not searched at all, and id still holds iv_checked
    // when the error message is built.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of another type, after both
      // children have passed.
      return new ItemAlexaAlarmIheartBinding((RelativeLayout) rootView, ivChecked, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
