/*
 * Binds the item_alexa_setting_other layout, a LinearLayout root holding five required children,
 * including a Switch and two RelativeLayout containers. bind resolves them in a fixed order and
 * stops at the first missing one with a NullPointerException naming it; otherwise it returns a
 * holder whose fields never change after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAlexaSettingOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final Switch switchOnoff;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemAlexaSettingOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout1, @NonNull Switch switchOnoff,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.switchOnoff = switchOnoff;
    this.titleRl = titleRl;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent if one is given, yet the view is attached only below when
    // attachToParent is true; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_alexa_setting_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource id is layout_1 while the field is layout1; the field holds the view found
      // under layout_1.
      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.switch_onoff;
      // Must be an android.widget.Switch; a different class under switch_onoff fails the generic
      // cast with ClassCastException.
      Switch switchOnoff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order of the checks matches the constructor arguments, and the root cast to
      // LinearLayout happens last.
      return new ItemAlexaSettingOtherBinding((LinearLayout) rootView, layout1, switchOnoff,
          titleRl, tvDesc, tvTitle);
    }
    // With layout_1 and switch_onoff found but title_rl missing, id is R.id.title_rl and the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
