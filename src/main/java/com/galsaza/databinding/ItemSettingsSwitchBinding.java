/*
 * Gives typed access to the views of the item_settings_switch layout. Either inflate overload
 * creates the view tree and passes it to bind. bind finds five required children by ID and stores
 * them, with the root, through the private constructor. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Switch switchOnOff;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vtitle;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private ItemSettingsSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull Switch switchOnOff, @NonNull ImageView vicon,
      @NonNull View vspilt, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false makes the call return
    // the inflated root rather than parent; attaching is done separately below, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so a break leaves id on the first view not
    // found; if rl_content is present but switch_onOff is not, the message names switch_onOff.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ItemSettingsSwitchBinding((RelativeLayout) rootView, rlContent, switchOnOff, vicon,
          vspilt, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
