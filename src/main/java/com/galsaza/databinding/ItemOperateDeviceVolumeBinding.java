/*
 * Builds and binds the item_operate_device_volume layout: a RelativeLayout root holding two nested
 * RelativeLayouts, two TextViews, a SeekBar and two ImageViews. The inflate overloads create the
 * tree and hand its root to bind. bind looks up the eight children in a fixed order and wraps them
 * with the root in an immutable holder. If any child is missing, it throws NullPointerException
 * with that child's resource name.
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

public final class ItemOperateDeviceVolumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by item_layout, separate from rootView although both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final RelativeLayout vfixedVolume;

  /**
   * Looked up as a SeekBar; a view with this ID of another type fails the assignment with
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vvolumeBar;

  private ItemOperateDeviceVolumeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvVolumeValue, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull RelativeLayout vfixedVolume, @NonNull SeekBar vseekVol,
      @NonNull ImageView vsongList, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
    this.tvVolumeValue = tvVolumeValue;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vfixedVolume = vfixedVolume;
    this.vseekVol = vseekVol;
    this.vsongList = vsongList;
    this.vvolumeBar = vvolumeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_operate_device_volume, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateDeviceVolumeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id is updated before each lookup, so the exception after a break names exactly the view that
    // was not found. The lookups stop at the first null. For example, with vseek_vol and
    // vvolume_bar both missing, only vseek_vol is named.
    missingId: {
      id = R.id.item_layout;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
      // reported as missing item_layout.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      id = R.id.vfixed_volume;
      RelativeLayout vfixedVolume = ViewBindings.findChildViewById(rootView, id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = ViewBindings.findChildViewById(rootView, id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = ViewBindings.findChildViewById(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemOperateDeviceVolumeBinding((RelativeLayout) rootView, itemLayout, tvTitle,
          tvVolumeValue, vdeviceSelectVolbox, vfixedVolume, vseekVol, vsongList, vvolumeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
