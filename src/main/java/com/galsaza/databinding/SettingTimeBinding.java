/*
 * Binds a time-setting screen with a RelativeLayout root. The root is also exposed as pickerRel,
 * and bind finds another RelativeLayout, three PickerScrollView instances and a header that it
 * wraps in an ItemNavigationBarBinding. bind casts the root first, then searches five ids in order
 * and stops at the first one absent. inflate builds R.layout.setting_time and delegates to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.alarm.PickerScrollView;

public final class SettingTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. The layout has no separate id lookup for it.
   */
  @NonNull
  public final RelativeLayout pickerRel;

  @NonNull
  public final RelativeLayout pickerRelative;

  @NonNull
  public final PickerScrollView pickerscrlllview;

  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SettingTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pickerRel, @NonNull RelativeLayout pickerRelative,
      @NonNull PickerScrollView pickerscrlllview, @NonNull PickerScrollView pickerscrlllview1,
      @NonNull PickerScrollView pickerscrlllview2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      // The root is cast before any search, so a root that is not a RelativeLayout throws
      // ClassCastException before id is ever assigned.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = ViewBindings.findChildViewById(rootView, id);
      if (pickerRelative == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview;
      // Assigning to PickerScrollView casts the found view. A different view class under this id
      // throws ClassCastException rather than being reported as missing; the same applies to the
      // next two pickers.
      PickerScrollView pickerscrlllview = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is taken as a plain View so it can be passed to its own binding class instead
      // of being stored directly.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Exceptions raised by the nested bind are not caught here and escape this method directly,
      // without the missing-id message.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView is passed both as the root and, already cast, as pickerRel, so the two fields
      // refer to one view.
      return new SettingTimeBinding((RelativeLayout) rootView, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. addView below performs the attach, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
