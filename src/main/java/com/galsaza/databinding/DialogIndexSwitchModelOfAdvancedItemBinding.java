/*
 * Binds one layout with a RelativeLayout root to typed fields: an icon, a next arrow image and a
 * title. inflate inflates the layout without attaching it unless asked, then bind looks up the
 * three children in order and throws naming the first absent one, so a built instance holds only
 * non-null views.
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

public final class DialogIndexSwitchModelOfAdvancedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nextArrow;

  /**
   * Set in bind to the cast root view, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded.
   */
  private DialogIndexSwitchModelOfAdvancedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView nextArrow,
      @NonNull RelativeLayout rootContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.nextArrow = nextArrow;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexSwitchModelOfAdvancedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexSwitchModelOfAdvancedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root; parent, when given, only shapes its
    // layout params until the addView below.
    View root = inflater.inflate(
        com.galsaza.triangle.R.layout.dialog_index_switch_model_of_advanced_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexSwitchModelOfAdvancedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check leaves id on the view that was sought; with icon present and nextArrow
    // absent, the exception names nextArrow.
    missingId: {
      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nextArrow;
      ImageView nextArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // Taken from the cast root rather than searched for, so no id is checked for it.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogIndexSwitchModelOfAdvancedItemBinding((RelativeLayout) rootView, icon,
          nextArrow, rootContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
