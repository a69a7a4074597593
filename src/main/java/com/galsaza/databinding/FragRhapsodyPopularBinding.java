/*
 * Binds the frag_rhapsody_popular layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the view tree and defers to bind. bind finds container, the popular_tab and vheader
 * includes, and vtxt_tag_name, in that order, and wraps each include in its own child binding as
 * soon as it is found. The first absent view ends bind with a NullPointerException carrying its
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyPopularBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  /**
   * Child binding over the popular_tab include; its views are reached through it rather than
   * through this class.
   */
  public final Rhapsody3tabLayoutBinding popularTab;

  public final ItemNavigationBarBinding vheader;

  public final TextView vtxtTagName;

  private FragRhapsodyPopularBinding(FrameLayout rootView,
      FrameLayout container, Rhapsody3tabLayoutBinding popularTab,
      ItemNavigationBarBinding vheader, TextView vtxtTagName) {
    this.rootView = rootView;
    this.container = container;
    this.popularTab = popularTab;
    this.vheader = vheader;
    this.vtxtTagName = vtxtTagName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout_ attributes have no parent to resolve against.
   */
  public static FragRhapsodyPopularBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyPopularBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyPopularBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.popular_tab;
      View popularTab = ViewBindings.findChildViewById(rootView, id);
      if (popularTab == null) {
        break missingId;
      }
      // This child bind runs before vheader and vtxt_tag_name are looked up, so anything it throws
      // surfaces before those views are checked.
      Rhapsody3tabLayoutBinding binding_popularTab = Rhapsody3tabLayoutBinding.bind(popularTab);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_tag_name;
      TextView vtxtTagName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTagName == null) {
        break missingId;
      }

      return new FragRhapsodyPopularBinding((FrameLayout) rootView, container, binding_popularTab,
          binding_vheader, vtxtTagName);
    }
    // This relies on id still holding the failed lookup's value; e.g. a missing vtxt_tag_name is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
