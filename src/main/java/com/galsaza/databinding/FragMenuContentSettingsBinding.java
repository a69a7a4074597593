/*
 * Binds the frag_menu_content_settings layout to two FrameLayout fields besides its root.
 * rlContainer is the root itself, and vfragSetting is the one child found by id. inflate builds
 * the tree, may add it to a parent, and calls bind, which either returns the binding or throws a
 * NullPointerException when vfrag_setting is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragMenuContentSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Always the same object as getRoot(), because bind assigns the root to it without a lookup.
   */
  public final FrameLayout rlContainer;

  public final FrameLayout vfragSetting;

  private FragMenuContentSettingsBinding(FrameLayout rootView,
      FrameLayout rlContainer, FrameLayout vfragSetting) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vfragSetting = vfragSetting;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragMenuContentSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned. A true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_menu_content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuContentSettingsBinding bind(View rootView) {
    // The root view itself serves as the container.
    FrameLayout rlContainer = (FrameLayout) rootView;

    // As the only lookup, it reports its own id directly rather than tracking one across several
    // lookups.
    FrameLayout vfragSetting = ViewBindings.findChildViewById(rootView, R.id.vfrag_setting);
    if (vfragSetting == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vfrag_setting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragMenuContentSettingsBinding((FrameLayout) rootView, rlContainer, vfragSetting);
  }

}
