/*
 * Wraps a view inflated from item_key_preset_view_new_2, whose root is a LinearLayout, and exposes
 * five descendants: two ImageViews, a RelativeLayout, a TextView and a MarqueeTextView. inflate
 * creates the tree and delegates to bind. bind resolves the ids one after another and constructs
 * the binding only after all five are found, so no public field is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKeyPresetViewNew2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView vpresetImg;

  @NonNull
  public final MarqueeTextView vpresetName;

  private ItemKeyPresetViewNew2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSource, @NonNull RelativeLayout rlContent, @NonNull TextView tvNum,
      @NonNull ImageView vpresetImg, @NonNull MarqueeTextView vpresetName) {
    this.rootView = rootView;
    this.ivSource = ivSource;
    this.rlContent = rlContent;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetName = vpresetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyPresetViewNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyPresetViewNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without adding it; addView
    // then attaches only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_key_preset_view_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyPresetViewNew2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run iv_source, rl_content, tv_num, vpreset_img, vpreset_name; with rl_content and
    // tv_num both absent, the message names rl_content.
    missingId: {
      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vpreset_img;
      ImageView vpresetImg = ViewBindings.findChildViewById(rootView, id);
      if (vpresetImg == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      // The declared type fixes the expected class: a view with id vpreset_name of another type
      // makes this assignment throw ClassCastException.
      MarqueeTextView vpresetName = ViewBindings.findChildViewById(rootView, id);
      if (vpresetName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the layout; any other type fails here.
      return new ItemKeyPresetViewNew2Binding((LinearLayout) rootView, ivSource, rlContent, tvNum,
          vpresetImg, vpresetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
