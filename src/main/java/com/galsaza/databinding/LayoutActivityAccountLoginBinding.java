/*
 * Wraps the layout_activity_account_login layout, whose root is a FrameLayout that is also its
 * only bound view. bind looks up no children. It checks for null and casts the root, so both
 * fields hold the same object. Either inflate method ends in bind.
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

public final class LayoutActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout activityContent;

  private LayoutActivityAccountLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContent) {
    this.rootView = rootView;
    this.activityContent = activityContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent. The root is added to parent below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Without any child lookups, this check is the only one that guards against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout activityContent = (FrameLayout) rootView;

    return new LayoutActivityAccountLoginBinding((FrameLayout) rootView, activityContent);
  }
}
