/*
 * Wraps the layout_activity_container layout, whose FrameLayout root is exposed twice: as getRoot
 * and as activityContainer. bind only null-checks and casts the root, and both inflate methods
 * funnel into it. Because no child is looked up, the only failures are a null root or a root of
 * the wrong type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class LayoutActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself; it is not a child of it.
   */
  @NonNull
  public final FrameLayout activityContainer;

  private LayoutActivityContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call and done explicitly, so bind always sees the
    // layout's root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityContainerBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the parameter, since nothing later would check the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a FrameLayout; any other type throws ClassCastException.
    FrameLayout activityContainer = (FrameLayout) rootView;

    return new LayoutActivityContainerBinding((FrameLayout) rootView, activityContainer);
  }
}
