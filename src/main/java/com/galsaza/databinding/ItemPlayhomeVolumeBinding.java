/*
 * Holds the views of item_playhome_volume as typed fields: a close icon, a device icon, a
 * container, the device name and a volume SeekBar. inflate builds the layout and passes the root
 * to bind. bind resolves the five ids in field order and either returns the holder or throws,
 * naming the first id not found. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPlayhomeVolumeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivIcon;

  public final RelativeLayout relayout1;

  public final TextView vdevName;

  /**
   * Because the type is SeekBar, the view under vseek_vol must be a SeekBar or a subclass.
   * Otherwise the assignment from the generic lookup throws ClassCastException.
   */
  public final SeekBar vseekVol;

  private ItemPlayhomeVolumeBinding(RelativeLayout rootView, ImageView ivClose, ImageView ivIcon,
      RelativeLayout relayout1, TextView vdevName, SeekBar vseekVol) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.relayout1 = relayout1;
    this.vdevName = vdevName;
    this.vseekVol = vseekVol;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayhomeVolumeBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPlayhomeVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the parent only shapes layout params; attaching happens
    // below when asked. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_playhome_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayhomeVolumeBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if relayout1 is absent, iv_close and iv_icon
    // are already found, vdev_name and vseek_vol are never searched, and the message names
    // relayout1.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The group-setting binding uses this same R.id.iv_icon, but each lookup searches only under
      // its own root, so the two layouts do not clash.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = ViewBindings.findChildViewById(rootView, id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = ViewBindings.findChildViewById(rootView, id);
      if (vseekVol == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed.
      return new ItemPlayhomeVolumeBinding((RelativeLayout) rootView, ivClose, ivIcon, relayout1,
          vdevName, vseekVol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
