/*
 * Binds the frag_ovrried_volume_button layout, rooted in a RelativeLayout, to final references for
 * a Switch, two text views and a nested header binding. inflate builds the tree and calls bind.
 * bind looks up the four children in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragOvrriedVolumeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final TextView vtvlab;

  private FragOvrriedVolumeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tvTips, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull TextView vtvlab) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tvTips = tvTips;
    this.vheader = vheader;
    this.vtvlab = vtvlab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Attaching, when requested, happens through addView and so
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_ovrried_volume_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. If onOff is found but tv_tips is not, the block is left
    // with id at R.id.tv_tips and the message names that resource.
    missingId: {
      id = R.id.onOff;
      // A view with this id that is not a Switch fails with ClassCastException on assignment,
      // rather than with the missing-view exception.
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding; only that binding is kept.
      ItemNavigationBarMuzo2Binding binding_vheader =
          ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtvlab;
      TextView vtvlab = ViewBindings.findChildViewById(rootView, id);
      if (vtvlab == null) {
        break missingId;
      }

      // Requires a RelativeLayout root for this cast.
      return new FragOvrriedVolumeButtonBinding((RelativeLayout) rootView, onOff, tvTips,
          binding_vheader, vtvlab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
