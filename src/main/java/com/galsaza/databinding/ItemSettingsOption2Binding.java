/*
 * Binds the item_settings_option_2 layout to five typed views under a RelativeLayout root: two
 * ImageViews (vicon and vtips), a plain View and two TextViews. Callers obtain an instance through
 * either inflate overload or through bind on an existing tree. The private constructor is reached
 * only once every lookup has returned a view, so no public field is ever null.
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

public final class ItemSettingsOption2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final View vspilt;

  public final ImageView vtips;

  public final TextView vtitle;

  public final TextView vtxtRight;

  private ItemSettingsOption2Binding(RelativeLayout rootView, ImageView vicon,
      View vspilt, ImageView vtips, TextView vtitle,
      TextView vtxtRight) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtips = vtips;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsOption2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsOption2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, and only on request; with
    // attachToParent true, a null parent makes addView throw before bind runs.
    View root = inflater.inflate(R.layout.item_settings_option_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsOption2Binding bind(View rootView) {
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

      // vtips is looked up third. A missing vtips stops the sequence here, so vtitle and
      // vtxt_right are not searched and the message names vtips.
      id = R.id.vtips;
      ImageView vtips = ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_right;
      TextView vtxtRight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight == null) {
        break missingId;
      }

      // Ends the labeled block with a return, so the throw below runs only after a break.
      return new ItemSettingsOption2Binding((RelativeLayout) rootView, vicon, vspilt, vtips, vtitle,
          vtxtRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
