/*
 * Maps the item_menu_content_setting_top layout onto fields: the RelativeLayout root, a nested
 * RelativeLayout settingBoxRl, the ImageViews ivMore and settingIcon, the TextViews tvSubTitle and
 * tvTitle, and a plain View vline. Both inflate paths end in bind, which checks the six ids in a
 * fixed order, stops at the first absent one, and builds an instance only when every child was
 * found. The instance never changes afterwards, because each field is final and assigned once.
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

public final class ItemMenuContentSettingTopBinding implements ViewBinding {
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

  @NonNull
  public final View vline;

  private ItemMenuContentSettingTopBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMenuContentSettingTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentSettingTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root, which is the value bind casts
    // to RelativeLayout; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_menu_content_setting_top, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContentSettingTopBinding bind(@NonNull View rootView) {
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
      // Taken as a plain View with no cast, so only the absence of the id can make this step fail.
      View vline = ViewBindings.findChildViewById(rootView, R.id.vline);
      if (vline == null) {
        break missingId;
      }

      return new ItemMenuContentSettingTopBinding((RelativeLayout) rootView, ivMore, settingBoxRl,
          settingIcon, tvSubTitle, tvTitle, vline);
    }
    // Example: if setting_box_rl is missing, the first lookup passes, id is left at
    // R.id.setting_box_rl, and the four later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
