/*
 * Binds the image and label views of the frag_iot_light_situational_mode_item_lorraine layout,
 * with the root as a RelativeLayout. Both inflate overloads end in bind, which looks up img_mode
 * and then txt_mode under the root. The first id it cannot find ends the lookup with a
 * NullPointerException naming that id, so a returned binding holds no null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIotLightSituationalModeItemLorraineBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgMode;

  public final TextView txtMode;

  private FragIotLightSituationalModeItemLorraineBinding(RelativeLayout rootView,
      ImageView imgMode, TextView txtMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLightSituationalModeItemLorraineBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLightSituationalModeItemLorraineBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. The manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item_lorraine, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLightSituationalModeItemLorraineBinding bind(View rootView) {
    // Keeps the last id tried, so the error message reports exactly the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.img_mode;
      ImageView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after both child lookups have
      // succeeded.
      return new FragIotLightSituationalModeItemLorraineBinding((RelativeLayout) rootView, imgMode,
          txtMode);
    }
    // The name comes from the root's resources, so it is the package-qualified entry for the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
