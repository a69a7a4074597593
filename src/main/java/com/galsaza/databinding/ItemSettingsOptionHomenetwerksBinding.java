/*
 * Binds the item_settings_option_homenetwerks layout to a Switch, an ImageView and a TextView
 * beneath a RelativeLayout root. Callers get a binding from an inflate overload or from bind on an
 * existing tree. bind is the only path to the private constructor, and it reaches it only when all
 * three lookups succeed.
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

public final class ItemSettingsOptionHomenetwerksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Switch switchOnOff;

  public final ImageView vicon;

  public final TextView vtitle;

  private ItemSettingsOptionHomenetwerksBinding(RelativeLayout rootView,
      Switch switchOnOff, ImageView vicon, TextView vtitle) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsOptionHomenetwerksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsOptionHomenetwerksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached so the returned View is the layout root; when
    // attachToParent is true the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.item_settings_option_homenetwerks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsOptionHomenetwerksBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSettingsOptionHomenetwerksBinding((RelativeLayout) rootView, switchOnOff, vicon,
          vtitle);
    }
    // id holds the last ID assigned before the break. For a tree with switch_onOff and vicon but
    // no vtitle, that is R.id.vtitle, and its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
