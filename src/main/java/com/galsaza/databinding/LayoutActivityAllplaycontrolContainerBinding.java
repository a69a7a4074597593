/*
 * Wraps the layout_activity_allplaycontrol_container layout, a single FrameLayout root exposed
 * both through getRoot and as playcontrolContainer. No children are looked up. bind rejects a null
 * root and casts it, and the two inflate methods inflate the layout and delegate to bind. Nothing
 * beyond the root's type can cause bind to fail.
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

public final class LayoutActivityAllplaycontrolContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView; views placed in it go directly under the layout's root.
   */
  @NonNull
  public final FrameLayout playcontrolContainer;

  private LayoutActivityAllplaycontrolContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playcontrolContainer) {
    this.rootView = rootView;
    this.playcontrolContainer = playcontrolContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root has no parent and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and added to parent here only when the flag asks for it.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_activity_allplaycontrol_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the container instead of being searched for. A root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout playcontrolContainer = (FrameLayout) rootView;

    return new LayoutActivityAllplaycontrolContainerBinding((FrameLayout) rootView,
        playcontrolContainer);
  }
}
