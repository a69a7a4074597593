/*
 * Binds the item_menu_content_setting_mid layout: the RelativeLayout root, a nested RelativeLayout
 * settingBoxRl, the ImageViews ivMore and settingIcon, the TextViews tvSubTitle and tvTitle, and a
 * plain View vline. Both inflate overloads feed the inflated root to bind, which checks six ids in
 * a fixed order and calls the private constructor only once all are found. Its fields are
 * therefore set once and stay non-null, and the first absent id decides the error message.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMenuContentSettingMidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout settingBoxRl;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so the binding places no type requirement on this child.
   */
  @NonNull
  public final View vline;

  private ItemMenuContentSettingMidBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMore, @NonNull RelativeLayout settingBoxRl,
      @NonNull ImageView settingIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vline) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.settingBoxRl = settingBoxRl;
    this.settingIcon = settingIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuContentSettingMidBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentSettingMidBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams because attachToRoot is false; this keeps the result as
    // the layout root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.item_menu_content_setting_mid, parent, false);
    if (attachToParent) {
      // Needs a non-null parent here; the one-argument overload never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContentSettingMidBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.setting_box_rl;
      RelativeLayout settingBoxRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.setting_box_rl);
      if (settingBoxRl == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.setting_icon);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, R.id.vline);
      if (vline == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ItemMenuContentSettingMidBinding((RelativeLayout) rootView, ivMore, settingBoxRl,
          settingIcon, tvSubTitle, tvTitle, vline);
    }
    // Example: if only vline is absent, the first five lookups pass and id ends as R.id.vline,
    // which is the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
