/*
 * Wraps the volume_controller layout. inflate builds a LinearLayout root, and bind finds the
 * single VolumeView inside it by id and stores both, or throws naming volumeView when it is
 * absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.progress.VolumeView;
import com.galsaza.triangle.R;

public final class VolumeControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VolumeView volumeView;

  private VolumeControllerBinding(@NonNull LinearLayout rootView, @NonNull VolumeView volumeView) {
    this.rootView = rootView;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater. The addView below attaches and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.volume_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.volumeView;
      // The view with this id must be a VolumeView or a subclass; otherwise the assignment throws
      // ClassCastException instead of reporting it missing.
      VolumeView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new VolumeControllerBinding((LinearLayout) rootView, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
