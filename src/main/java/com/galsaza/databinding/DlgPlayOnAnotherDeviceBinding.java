/*
 * Binds the dlg_play_on_another_device layout, exposing a cancel TextView and a RecyclerView under
 * a LinearLayout root. Both inflate overloads funnel into bind, which checks the cancel view
 * before the list, so a layout missing both reports play_other_device_cancel.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPlayOnAnotherDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playOtherDeviceCancel;

  @NonNull
  public final RecyclerView playOtherDeviceRv;

  private DlgPlayOnAnotherDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playOtherDeviceCancel, @NonNull RecyclerView playOtherDeviceRv) {
    this.rootView = rootView;
    this.playOtherDeviceCancel = playOtherDeviceCancel;
    this.playOtherDeviceRv = playOtherDeviceRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attach set to false, so the result is always the
    // inflated root rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_play_on_another_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayOnAnotherDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.play_other_device_cancel;
      TextView playOtherDeviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (playOtherDeviceCancel == null) {
        break missingId;
      }

      id = R.id.play_other_device_rv;
      RecyclerView playOtherDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (playOtherDeviceRv == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise this cast throws
      // ClassCastException after both children were found.
      return new DlgPlayOnAnotherDeviceBinding((LinearLayout) rootView, playOtherDeviceCancel,
          playOtherDeviceRv);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException message
    // identifies the view, e.g. one ending in id/play_other_device_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
