/*
 * Maps the frag_support_solutions layout onto two fields: a RecyclerView and a header wrapped in
 * ItemNavigationBarBinding, both under a RelativeLayout root. inflate builds the view tree and
 * passes its root to bind. bind checks both children and returns the binding, or throws naming the
 * missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSupportSolutionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSolutions;

  /**
   * This screen uses ItemNavigationBarBinding for its header, not the Muzo2 variant used by the
   * subwoofer screens.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSupportSolutionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSolutions, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.rvSolutions = rvSolutions;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSupportSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSupportSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps control of attaching here, so the root is added to
    // the parent at most once.
    View root = inflater.inflate(R.layout.frag_support_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSupportSolutionsBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run; if rv_solutions is absent, the header is never searched for and the
    // exception names rv_solutions.
    missingId: {
      id = R.id.rv_solutions;
      RecyclerView rvSolutions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSolutions == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The RelativeLayout cast must match the layout's actual root type, or construction throws
      // ClassCastException.
      return new FragSupportSolutionsBinding((RelativeLayout) rootView, rvSolutions,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
