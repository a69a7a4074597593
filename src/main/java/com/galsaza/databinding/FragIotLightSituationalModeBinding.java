/*
 * Binds frag_iot_light_situational_mode, a LinearLayout root with a RecyclerView and a header.
 * Both inflate paths end in bind, which looks up the two ids in order and wraps the header with
 * ItemNavigationBarBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightSituationalModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * A nested binding of the header, built in bind from the view found at R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIotLightSituationalModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.list = list;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotLightSituationalModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIotLightSituationalModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_light_situational_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotLightSituationalModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      // Looked up first, so a layout missing both ids reports list.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view has been found, so this method never passes it null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

      return new FragIotLightSituationalModeBinding((LinearLayout) rootView, list, binding_vheader);
    }
    // id is the id of the lookup that returned null, and its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
