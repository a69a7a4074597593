/*
 * Collects the views of the item_menu_content_setting_new layout: the RelativeLayout root, a
 * nested RelativeLayout settingBoxRl, the ImageViews ivMore and settingIcon, and the TextViews
 * tvSubTitle and tvTitle. The inflate overloads create the view tree and pass its root to bind,
 * which verifies the five children in order and only then builds the binding. Callers thus receive
 * either an instance whose fields are all non-null or an exception naming the first missing id.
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

public final class ItemMenuContentSettingNewBinding implements ViewBinding {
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

  private ItemMenuContentSettingNewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemMenuContentSettingNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentSettingNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's root rather than parent, which is what
    // bind requires.
    View root = inflater.inflate(R.layout.item_menu_content_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContentSettingNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_more;
      // The cast requires the view with this id to be an ImageView; a mismatched type throws
      // ClassCastException before the null check is reached.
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

      return new ItemMenuContentSettingNewBinding((RelativeLayout) rootView, ivMore, settingBoxRl,
          settingIcon, tvSubTitle, tvTitle);
    }
    // Example: a layout lacking setting_icon passes the first two lookups and breaks with id equal
    // to R.id.setting_icon, so tvSubTitle and tvTitle are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
