/*
 * Gives typed access to the item_frag_alarm_rate layout, a RelativeLayout root holding one
 * ImageView and one TextView. Inflation goes through bind, which finds both children by id and
 * builds the binding, or throws naming the first missing id.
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

public final class ItemFragAlarmRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemRateImage;

  @NonNull
  public final TextView itemRateText;

  private ItemFragAlarmRateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemRateImage, @NonNull TextView itemRateText) {
    this.rootView = rootView;
    this.itemRateImage = itemRateImage;
    this.itemRateText = itemRateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAlarmRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAlarmRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because the attaching form would return parent instead of
    // the new root. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_frag_alarm_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAlarmRateBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text, so if both are missing, only item_rate_image is named
    // in the exception.
    missingId: {
      id = R.id.item_rate_image;
      ImageView itemRateImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRateImage == null) {
        break missingId;
      }

      id = R.id.item_rate_text;
      TextView itemRateText = ViewBindings.findChildViewById(rootView, id);
      if (itemRateText == null) {
        break missingId;
      }

      return new ItemFragAlarmRateBinding((RelativeLayout) rootView, itemRateImage, itemRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
