/*
 * Gives typed access to the dlg_device_language_setting layout, whose LinearLayout root holds
 * seven required children: two Buttons, a RadioGroup, two RadioButtons and two TextViews. Both
 * inflate overloads end in bind, which can also bind a view inflated elsewhere. bind resolves all
 * seven ids in a fixed order and constructs the binding only when every view was found, so no
 * public field is ever null. On the first missing id it throws with that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgDeviceLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lanCancel;

  @NonNull
  public final Button lanConfirm;

  @NonNull
  public final RadioGroup lanGroup;

  @NonNull
  public final RadioButton lanGroupCh;

  @NonNull
  public final RadioButton lanGroupEn;

  @NonNull
  public final TextView lanGroupLabel;

  @NonNull
  public final TextView vtitle;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private DlgDeviceLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button lanCancel, @NonNull Button lanConfirm, @NonNull RadioGroup lanGroup,
      @NonNull RadioButton lanGroupCh, @NonNull RadioButton lanGroupEn,
      @NonNull TextView lanGroupLabel, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroup = lanGroup;
    this.lanGroupCh = lanGroupCh;
    this.lanGroupEn = lanGroupEn;
    this.lanGroupLabel = lanGroupLabel;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no container's layout params apply to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, which bind
    // requires. parent, if given, still supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.dlg_device_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go lan_cancel, lan_confirm, lan_group, lan_group_ch, lan_group_en, lan_group_label,
    // vtitle. Each one sets id before searching, so a break reports the earliest missing view in
    // this order, even if later ones are also absent.
    missingId: {
      id = R.id.lan_cancel;
      Button lanCancel = ViewBindings.findChildViewById(rootView, id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group;
      RadioGroup lanGroup = ViewBindings.findChildViewById(rootView, id);
      if (lanGroup == null) {
        break missingId;
      }

      id = R.id.lan_group_ch;
      RadioButton lanGroupCh = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupCh == null) {
        break missingId;
      }

      id = R.id.lan_group_en;
      RadioButton lanGroupEn = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupEn == null) {
        break missingId;
      }

      id = R.id.lan_group_label;
      TextView lanGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupLabel == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose top element is another type
      // throws ClassCastException.
      return new DlgDeviceLanguageSettingBinding((LinearLayout) rootView, lanCancel, lanConfirm,
          lanGroup, lanGroupCh, lanGroupEn, lanGroupLabel, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
