/*
 * Binds the item_mesh_wireless_point layout and exposes its root plus five required child views as
 * typed final fields. Both inflate overloads end in bind. bind works on any already inflated view:
 * it looks up each child by id and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. Once built, the binding keeps the same view references,
 * and getRoot returns the private root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMeshWirelessPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvBssid;

  @NonNull
  public final TextView tvChannel;

  private ItemMeshWirelessPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView ivChecked,
      @NonNull ImageView ivSignal, @NonNull TextView tvBssid, @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivChecked = ivChecked;
    this.ivSignal = ivSignal;
    this.tvBssid = tvBssid;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeshWirelessPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root therefore gets no layout params from a
    // container, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeshWirelessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching
    // always happens through the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mesh_wireless_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeshWirelessPointBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break from any check leaves id holding the
    // absent view's id. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tv_bssid;
      TextView tvBssid = ViewBindings.findChildViewById(rootView, id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException instead of the missing-id error.
      return new ItemMeshWirelessPointBinding((ConstraintLayout) rootView, containerLayout,
          ivChecked, ivSignal, tvBssid, tvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
