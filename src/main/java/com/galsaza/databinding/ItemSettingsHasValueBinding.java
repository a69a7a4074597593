/*
 * Binds the item_settings_has_value layout to five typed children beneath a RelativeLayout root:
 * rl_content, vicon, vspilt, vtitle and vtxt_right. Inflation and binding are split so that a view
 * tree built elsewhere can be passed straight to bind. In both paths bind is the single place that
 * validates the tree and builds the object.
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

public final class ItemSettingsHasValueBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlContent;

  public final ImageView vicon;

  public final View vspilt;

  public final TextView vtitle;

  public final TextView vtxtRight;

  private ItemSettingsHasValueBinding(RelativeLayout rootView,
      RelativeLayout rlContent, ImageView vicon, View vspilt,
      TextView vtitle, TextView vtxtRight) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsHasValueBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  public static ItemSettingsHasValueBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_has_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsHasValueBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      // vtxt_right is checked last, so its absence is reported only when the four earlier views
      // exist; a tree missing both vicon and vtxt_right reports vicon.
      id = R.id.vtxt_right;
      TextView vtxtRight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's own root view rather
      // than a child or a wrapping parent.
      return new ItemSettingsHasValueBinding((RelativeLayout) rootView, rlContent, vicon, vspilt,
          vtitle, vtxtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
