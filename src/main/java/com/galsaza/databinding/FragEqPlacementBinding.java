/*
 * Binds the frag_eq_placement layout, which holds a RecyclerView and a header that is itself bound
 * as a nested ItemNavigationBarMuzo2Binding. inflate delegates to bind, which resolves rv_eq and
 * then vheader in that order and throws naming the first id it cannot find.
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

public final class FragEqPlacementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvEq;

  /**
   * Holds the binding built from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragEqPlacementBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvEq,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.rvEq = rvEq;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEqPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEqPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_eq_placement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEqPlacementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_eq;
      RecyclerView rvEq = ViewBindings.findChildViewById(rootView, id);
      if (rvEq == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Delegates to the nested type's bind, so any check on the header's inner views happens in
      // that call, before this binding is constructed.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragEqPlacementBinding((RelativeLayout) rootView, rvEq, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
