/*
 * Builds and binds the item_operate_device_ui2 layout: a RelativeLayout root with a ToggleButton,
 * three nested RelativeLayouts, two ImageViews and two TextViews. inflate produces the tree and
 * gives its root to bind. bind looks up all eight children in a fixed order and returns them with
 * the root in one immutable holder. It throws NullPointerException as soon as one of them is
 * missing, naming that one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemOperateDeviceUi2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton btnCheck;

  /**
   * deviceLayout, itemLayout and titleLayout are each found by their own ID anywhere beneath the
   * root, so how they nest in the layout does not affect the lookup.
   */
  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivBeat;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Distinct from tvTitle; it is found under the tv_title_2 ID.
   */
  @NonNull
  public final TextView tvTitle2;

  private ItemOperateDeviceUi2Binding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton btnCheck, @NonNull RelativeLayout deviceLayout,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivBeat, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.deviceLayout = deviceLayout;
    this.itemLayout = itemLayout;
    this.ivBeat = ivBeat;
    this.ivIcon = ivIcon;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateDeviceUi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateDeviceUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view. The parent still
    // shapes its layout params, and attaching is done just below when requested.
    View root = inflater.inflate(R.layout.item_operate_device_ui2, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateDeviceUi2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The eight lookups run in the order listed, and id is set before each one. After a break, id
    // names the first absent view. For example, if iv_beat and tv_title_2 are both missing, the
    // error names iv_beat.
    missingId: {
      id = R.id.btn_check;
      // A root that is not a ViewGroup yields null here, so bind reports btn_check as missing.
      ToggleButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_beat;
      ImageView ivBeat = ViewBindings.findChildViewById(rootView, id);
      if (ivBeat == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // All eight children were found; the root cast still throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemOperateDeviceUi2Binding((RelativeLayout) rootView, btnCheck, deviceLayout,
          itemLayout, ivBeat, ivIcon, titleLayout, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
