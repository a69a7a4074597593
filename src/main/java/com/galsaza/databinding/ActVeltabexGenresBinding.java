/*
 * Inflates act_veltabex_genres or binds an existing root, exposing that root both through getRoot
 * and as vfragGenreFrame. No child is looked up by ID, so bind fails only on a null root or one
 * that is not a FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for act_veltabex_genres, whose root is the only bound view.
 */
public final class ActVeltabexGenresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfragGenreFrame;

  private ActVeltabexGenresBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vfragGenreFrame) {
    this.rootView = rootView;
    this.vfragGenreFrame = vfragGenreFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVeltabexGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVeltabexGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.act_veltabex_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVeltabexGenresBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vfragGenreFrame = (FrameLayout) rootView;

    return new ActVeltabexGenresBinding((FrameLayout) rootView, vfragGenreFrame);
  }
}
