/*
 * Binds the layout_wifi_strength tree: a progress bar, three text views and an included header
 * section that gets its own ItemNavigationBarBinding. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up each view, wraps the header view in its nested
 * binding, and constructs the instance only after every lookup succeeded. The root here is a
 * RelativeLayout, returned by getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWifiStrengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbStrength;

  /**
   * Nested binding for the header section, not a View; callers reach the header's own views
   * through this object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxt;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxtHint;

  private LayoutWifiStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbStrength, @NonNull ItemNavigationBarBinding vheader,
      @NonNull TextView vtxt, @NonNull TextView vtxt1, @NonNull TextView vtxtHint) {
    this.rootView = rootView;
    this.pbStrength = pbStrength;
    this.vheader = vheader;
    this.vtxt = vtxt;
    this.vtxt1 = vtxt1;
    this.vtxtHint = vtxtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the tree is added by addView afterwards, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.layout_wifi_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiStrengthBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block can report which ID returned null.
    int id;
    missingId: {
      id = R.id.pb_strength;
      ProgressBar pbStrength = ViewBindings.findChildViewById(rootView, id);
      if (pbStrength == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because only the nested binding below needs its concrete
      // structure.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound before the later text views are checked, so any exception from this
      // call happens even when a later view of this layout is also missing.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt;
      TextView vtxt = ViewBindings.findChildViewById(rootView, id);
      if (vtxt == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint;
      TextView vtxtHint = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint == null) {
        break missingId;
      }

      return new LayoutWifiStrengthBinding((RelativeLayout) rootView, pbStrength, binding_vheader,
          vtxt, vtxt1, vtxtHint);
    }
    // Only the views checked by this method's own null tests reach this message; failures raised
    // inside the nested bind come from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
