/*
 * Gives typed, non-null handles to the view_menu_slide_device_source layout. inflate builds the
 * view tree and passes it to bind, which finds the RecyclerView and the inner RelativeLayout by id
 * and stores them with the root. If either view is absent, bind throws instead of returning a
 * partial holder. Callers use deviceSourceRv and vlayout directly and place getRoot() on screen.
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

public final class ViewMenuSlideDeviceSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deviceSourceRv;

  @NonNull
  public final RelativeLayout vlayout;

  private ViewMenuSlideDeviceSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceSourceRv, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.deviceSourceRv = deviceSourceRv;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so parent only supplies layout params. Attaching
    // happens separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_menu_slide_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.device_source_rv;
      RecyclerView deviceSourceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSourceRv == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails with ClassCastException.
      return new ViewMenuSlideDeviceSourceBinding((RelativeLayout) rootView, deviceSourceRv,
          vlayout);
    }
    // id still holds the last id tried. If both views are absent, the message names
    // device_source_rv, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
