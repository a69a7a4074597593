/*
 * References the views of the item_menu_content_setting_bottom layout: the RelativeLayout root, an
 * inner RelativeLayout settingBoxRl, the ImageViews ivMore and settingIcon, and the TextViews
 * tvSubTitle and tvTitle. The inflate overloads create the root view and pass it to bind, which
 * resolves the five children in a set order and builds the instance only if none is missing. Each
 * field is assigned once in the private constructor and is never null afterwards.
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

public final class ItemMenuContentSettingBottomBinding implements ViewBinding {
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

  private ItemMenuContentSettingBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMore, @NonNull RelativeLayout settingBoxRl,
      @NonNull ImageView settingIcon, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.settingBoxRl = settingBoxRl;
    this.settingIcon = settingIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuContentSettingBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no LayoutParams until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentSettingBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is this layout's root, not parent;
    // attaching, if asked for, is done just below.
    View root = inflater.inflate(R.layout.item_menu_content_setting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContentSettingBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.setting_box_rl;
      // The cast needs the view with this id to be a RelativeLayout; another type throws
      // ClassCastException, not the missing-view error.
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

      return new ItemMenuContentSettingBottomBinding((RelativeLayout) rootView, ivMore,
          settingBoxRl, settingIcon, tvSubTitle, tvTitle);
    }
    // Example: with ivMore, settingBoxRl and settingIcon found but tv_sub_title missing, id holds
    // R.id.tv_sub_title and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
