/*
 * Binds the item_remote_setting_info layout to its battery and version rows: two RelativeLayout
 * rows, a LinearLayout group, four text views and a plain separator view under a LinearLayout
 * root. inflate creates the tree and delegates to bind, which resolves the eight children by id in
 * a fixed order and only then builds the holder. A missing child stops the search at that id and
 * raises a NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemRemoteSettingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout batteryLevelRl;

  @NonNull
  public final LinearLayout groupLl;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBatteryLevelLabel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionLabel;

  @NonNull
  public final RelativeLayout versionRl;

  @NonNull
  public final View vline;

  private ItemRemoteSettingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout batteryLevelRl, @NonNull LinearLayout groupLl,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvBatteryLevelLabel,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionLabel,
      @NonNull RelativeLayout versionRl, @NonNull View vline) {
    this.rootView = rootView;
    this.batteryLevelRl = batteryLevelRl;
    this.groupLl = groupLl;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryLevelLabel = tvBatteryLevelLabel;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
    this.versionRl = versionRl;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root's own layout params are not applied and the caller
    // must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater does not add the view; the conditional addView
    // below does that, and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_remote_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteSettingInfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run from battery_level_rl through vline; id is overwritten before each one, so a
      // break leaves it at the failing id.
      id = R.id.battery_level_rl;
      RelativeLayout batteryLevelRl = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelRl == null) {
        break missingId;
      }

      id = R.id.group_ll;
      LinearLayout groupLl = ViewBindings.findChildViewById(rootView, id);
      if (groupLl == null) {
        break missingId;
      }

      id = R.id.tv_battery_level;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_battery_level_label;
      TextView tvBatteryLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevelLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = R.id.version_rl;
      RelativeLayout versionRl = ViewBindings.findChildViewById(rootView, id);
      if (versionRl == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      return new ItemRemoteSettingInfoBinding((LinearLayout) rootView, batteryLevelRl, groupLl,
          tvBatteryLevel, tvBatteryLevelLabel, tvVersion, tvVersionLabel, versionRl, vline);
    }
    // Example: with the first six found and version_rl absent, the seventh lookup breaks, id still
    // holds R.id.version_rl, and vline is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
