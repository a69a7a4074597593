/*
 * Binds the item_soundtrack layout: a ConstraintLayout root with three required TextView children.
 * inflate builds the tree and, only when asked, adds it to a parent before calling bind. bind
 * looks up each child in turn, returns a populated instance once all three are found, and
 * otherwise throws NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSoundtrackBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView soundtrackDeviceDes;

  @NonNull
  public final TextView soundtrackDeviceName;

  @NonNull
  public final TextView soundtrackPairStatus;

  private ItemSoundtrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView soundtrackDeviceDes, @NonNull TextView soundtrackDeviceName,
      @NonNull TextView soundtrackPairStatus) {
    this.rootView = rootView;
    this.soundtrackDeviceDes = soundtrackDeviceDes;
    this.soundtrackDeviceName = soundtrackDeviceName;
    this.soundtrackPairStatus = soundtrackPairStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundtrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundtrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.item_soundtrack, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundtrackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If soundtrack_device_name is missing, id holds R.id.soundtrack_device_name at the break,
    // soundtrack_pair_status is never looked up, and the throw names soundtrack_device_name.
    missingId: {
      id = R.id.soundtrack_device_des;
      TextView soundtrackDeviceDes = ViewBindings.findChildViewById(rootView, id);
      if (soundtrackDeviceDes == null) {
        break missingId;
      }

      id = R.id.soundtrack_device_name;
      TextView soundtrackDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (soundtrackDeviceName == null) {
        break missingId;
      }

      id = R.id.soundtrack_pair_status;
      TextView soundtrackPairStatus = ViewBindings.findChildViewById(rootView, id);
      if (soundtrackPairStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemSoundtrackBinding((ConstraintLayout) rootView, soundtrackDeviceDes,
          soundtrackDeviceName, soundtrackPairStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
