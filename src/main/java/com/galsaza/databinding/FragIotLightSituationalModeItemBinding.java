/*
 * Binds frag_iot_light_situational_mode_item, a RelativeLayout root with an ImageView and a
 * TextView. inflate builds the tree, and bind resolves both ids, returning the binding or throwing
 * on the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightSituationalModeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView txtMode;

  /**
   * Only bind creates instances, and only after both lookups succeed.
   */
  private FragIotLightSituationalModeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCheck, @NonNull TextView txtMode) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.txtMode = txtMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotLightSituationalModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotLightSituationalModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params at inflation; attachToParent adds the root
    // afterwards.
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotLightSituationalModeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_check is looked up before txt_mode, which fixes which id is reported when both are
      // absent.
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txt_mode;
      TextView txtMode = ViewBindings.findChildViewById(rootView, id);
      if (txtMode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, the type getRoot returns; otherwise the cast throws
      // ClassCastException.
      return new FragIotLightSituationalModeItemBinding((RelativeLayout) rootView, imgCheck,
          txtMode);
    }
    // Example: img_check is found and txt_mode is absent, so id is R.id.txt_mode and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
