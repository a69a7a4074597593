/*
 * Maps the frag_rhapsody_featured layout, whose root is a FrameLayout, onto a container
 * FrameLayout and the navigation header binding. inflate creates the tree and delegates to bind,
 * the only caller of the private constructor, so neither field is ever null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyFeaturedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  /**
   * Built by ItemNavigationBarBinding.bind from the raw header view that bind finds.
   */
  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyFeaturedBinding(FrameLayout rootView,
      FrameLayout container, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vheader = vheader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyFeaturedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyFeaturedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the unattached view is added to
    // it by hand.
    View root = inflater.inflate(R.layout.frag_rhapsody_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyFeaturedBinding bind(View rootView) {
    int id;
    // A failing lookup breaks out with id holding the missing view's id for the error message, and
    // container is checked first. The final cast needs a FrameLayout root, or it throws
    // ClassCastException.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRhapsodyFeaturedBinding((FrameLayout) rootView, container, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
