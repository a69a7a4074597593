/*
 * Wraps the inflated NAS home layout and exposes only its FrameLayout root, because bind looks up
 * no child views. Both inflate methods lead to bind, which just casts the root.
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

/**
 * Binds R.layout.fragment_nas_home: a FrameLayout holding the child page's container (fragmentContainer, found by id).
 */
public final class FragmentNasHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNasHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNasHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNasHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nas_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNasHomeBinding bind(@NonNull View rootView) {
    // With no child lookups this never reports a missing view; a root of another type makes the
    // cast throw ClassCastException.
    return new FragmentNasHomeBinding((FrameLayout) rootView);
  }
}
