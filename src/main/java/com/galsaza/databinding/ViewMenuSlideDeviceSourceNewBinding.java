/*
 * Follows the same contract and uses the same two ids as ViewMenuSlideDeviceSourceBinding, but for
 * the view_menu_slide_device_source_new layout. inflate creates the tree, and bind resolves
 * deviceSourceRv and vlayout and wraps them with the root. A missing id ends in an exception
 * rather than a holder with null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewMenuSlideDeviceSourceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deviceSourceRv;

  @NonNull
  public final RelativeLayout vlayout;

  private ViewMenuSlideDeviceSourceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceSourceRv, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.deviceSourceRv = deviceSourceRv;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind was given.
    return rootView;
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here. Attaching is a separate step, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_menu_slide_device_source_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.device_source_rv;
      // The search covers the views below rootView at any depth but not rootView itself, so the
      // root cannot satisfy this id.
      RecyclerView deviceSourceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSourceRv == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element is another type fails here.
      return new ViewMenuSlideDeviceSourceNewBinding((RelativeLayout) rootView, deviceSourceRv,
          vlayout);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
