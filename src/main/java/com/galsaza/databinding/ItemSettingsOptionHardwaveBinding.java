/*
 * Binds the item_settings_option_hardwave layout to a Switch, an ImageView, a plain View and a
 * TextView under a RelativeLayout root. inflate creates the tree and passes its root to bind. bind
 * searches for switch_onOff first and then the rest, and builds the binding only if all four are
 * found; otherwise it throws naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSettingsOptionHardwaveBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as android.widget.Switch, so the layout must declare this element as that type or a
   * subclass. The generic lookup result is cast on assignment in bind and fails with
   * ClassCastException otherwise.
   */
  public final Switch switchOnOff;

  public final ImageView vicon;

  public final View vspilt;

  public final TextView vtitle;

  private ItemSettingsOptionHardwaveBinding(RelativeLayout rootView,
      Switch switchOnOff, ImageView vicon, View vspilt,
      TextView vtitle) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsOptionHardwaveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsOptionHardwaveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_option_hardwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsOptionHardwaveBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Because switch_onOff is checked first, a tree lacking it reports switch_onOff even if
      // vicon, vspilt or vtitle are also absent.
      id = R.id.switch_onOff;
      Switch switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSettingsOptionHardwaveBinding((RelativeLayout) rootView, switchOnOff, vicon,
          vspilt, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
