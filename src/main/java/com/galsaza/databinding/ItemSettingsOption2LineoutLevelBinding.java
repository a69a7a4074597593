/*
 * Binds the item_settings_option_2_lineout_level layout to four typed children (vicon, vspilt,
 * vtitle and vtxt_right) under a RelativeLayout root. The two inflate overloads and bind form one
 * chain: inflate creates the hierarchy and optionally adds it to a parent, then bind validates the
 * hierarchy and returns the holder. The fields are final and public, so the binding is read-only
 * after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSettingsOption2LineoutLevelBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final View vspilt;

  public final TextView vtitle;

  public final TextView vtxtRight;

  private ItemSettingsOption2LineoutLevelBinding(RelativeLayout rootView,
      ImageView vicon, View vspilt, TextView vtitle,
      TextView vtxtRight) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsOption2LineoutLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsOption2LineoutLevelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because the inflater would otherwise return the parent, which bind
    // would then search and cast as the root.
    View root = inflater.inflate(R.layout.item_settings_option_2_lineout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsOption2LineoutLevelBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // vtxt_right is searched only when vicon, vspilt and vtitle are all present. If it alone is
      // missing, id still equals R.id.vtxt_right when the block is left.
      id = R.id.vtxt_right;
      TextView vtxtRight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight == null) {
        break missingId;
      }

      return new ItemSettingsOption2LineoutLevelBinding((RelativeLayout) rootView, vicon, vspilt,
          vtitle, vtxtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
