/*
 * Gives typed access to the frag_discovery_gridview_tracks layout, whose three public fields are
 * all nested bindings built from subtrees of the root. The inflate overloads create the view tree
 * and call bind. bind finds each subtree id in turn and wraps it with its own binding class:
 * FragGridviewDownrefreshBaseBinding, ItemTabRadiogroup3RadiobtnsBinding or
 * ItemNavigationBarBinding. The private constructor runs only after all three are resolved;
 * otherwise the missing id is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDiscoveryGridviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View; callers reach the grid layout's own views through
   * it.
   */
  @NonNull
  public final FragGridviewDownrefreshBaseBinding vgridviewLayout;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDiscoveryGridviewTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull FragGridviewDownrefreshBaseBinding vgridviewLayout,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoveryGridviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscoveryGridviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.frag_discovery_gridview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscoveryGridviewTracksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each subtree is wrapped right after it is found, so the first nested bind runs before
    // vgroupbox is even looked up. If vgroupbox is absent, id is R.id.vgroupbox when the break
    // leaves this block.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragGridviewDownrefreshBaseBinding binding_vgridviewLayout = FragGridviewDownrefreshBaseBinding.bind(vgridviewLayout);

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragDiscoveryGridviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
