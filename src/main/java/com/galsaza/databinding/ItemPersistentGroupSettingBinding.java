/*
 * Holds typed references to the views of item_persistent_group_setting: a body container, two
 * icons, title and subtitle text, and a divider view. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by id in field order and returns the holder only
 * if all six are present; otherwise it throws, naming the first missing id. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPersistentGroupSettingBinding implements ViewBinding {
  /**
   * Unlike the other fields, this is not looked up; it is the view passed to bind, returned by
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout bodyLayout;

  public final ImageView ivIcon;

  public final ImageView ivMore;

  public final TextView tvSub;

  public final TextView tvTitle;

  /**
   * It is typed as plain View, so any view class carrying the vline id satisfies the lookup.
   */
  public final View vline;

  private ItemPersistentGroupSettingBinding(ConstraintLayout rootView, RelativeLayout bodyLayout,
      ImageView ivIcon, ImageView ivMore, TextView tvSub, TextView tvTitle, View vline) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.vline = vline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPersistentGroupSettingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static ItemPersistentGroupSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_persistent_group_setting, parent, false);
    // parent must be non-null when attaching, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPersistentGroupSettingBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view. For
    // example, if iv_more is absent, body_layout and iv_icon are found, the message names iv_more,
    // and tv_sub, tv_title and vline are never searched.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. So a root of the wrong type that also
      // lacks a child reports the missing id first, not a ClassCastException.
      return new ItemPersistentGroupSettingBinding((ConstraintLayout) rootView, bodyLayout, ivIcon,
          ivMore, tvSub, tvTitle, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
