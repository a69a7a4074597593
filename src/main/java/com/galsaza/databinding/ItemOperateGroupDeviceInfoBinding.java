/*
 * Builds and binds the item_operate_group_device_info layout: a RelativeLayout root with two
 * nested RelativeLayouts, three ImageViews, a SeekBar and three TextViews. inflate creates the
 * tree and passes its root to bind. bind fetches all ten children in a fixed order and returns
 * them, with the root, in a holder whose fields never change. It throws NullPointerException
 * naming the first child that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemOperateGroupDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivVolumeIcon;

  @NonNull
  public final RelativeLayout rlOperate;

  /**
   * A SeekBar found under seekbar_volume; a view with that ID of another type throws
   * ClassCastException on assignment instead of being reported missing.
   */
  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  /**
   * Declared as a TextView, so the view with vmenu_setting must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final ImageView vtipsSlave;

  private ItemOperateGroupDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView ivChannel,
      @NonNull ImageView ivVolumeIcon, @NonNull RelativeLayout rlOperate,
      @NonNull SeekBar seekbarVolume, @NonNull TextView tvTitle, @NonNull TextView tvVolumeValue,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull TextView vmenuSetting,
      @NonNull ImageView vtipsSlave) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivChannel = ivChannel;
    this.ivVolumeIcon = ivVolumeIcon;
    this.rlOperate = rlOperate;
    this.seekbarVolume = seekbarVolume;
    this.tvTitle = tvTitle;
    this.tvVolumeValue = tvVolumeValue;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vmenuSetting = vmenuSetting;
    this.vtipsSlave = vtipsSlave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below so the
    // returned view stays the item root.
    View root = inflater.inflate(R.layout.item_operate_group_device_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateGroupDeviceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // The ten lookups run in the order written, each after storing its ID in id. When one returns
    // null the block breaks, and the error reports that ID without checking later ones. For
    // example, if rl_operate and vtips_slave are both missing, only rl_operate is named.
    missingId: {
      id = R.id.item_layout;
      // For a root that is not a ViewGroup this returns null, so the error names item_layout.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_volume_icon;
      ImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      id = R.id.rl_operate;
      RelativeLayout rlOperate = ViewBindings.findChildViewById(rootView, id);
      if (rlOperate == null) {
        break missingId;
      }

      id = R.id.seekbar_volume;
      SeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSetting == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every field of the holder is non-null.
      id = R.id.vtips_slave;
      ImageView vtipsSlave = ViewBindings.findChildViewById(rootView, id);
      if (vtipsSlave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemOperateGroupDeviceInfoBinding((RelativeLayout) rootView, itemLayout, ivChannel,
          ivVolumeIcon, rlOperate, seekbarVolume, tvTitle, tvVolumeValue, vdeviceSelectVolbox,
          vmenuSetting, vtipsSlave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
