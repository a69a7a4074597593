/*
 * Wraps the act_help_main layout, whose root FrameLayout is also the only bound view. inflate
 * builds the tree and gives the root to bind, which rejects null, casts the root to FrameLayout
 * and stores it both as the private root and as vHelpFrame.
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

public final class ActHelpMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout vHelpFrame;

  private ActHelpMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vHelpFrame) {
    this.rootView = rootView;
    this.vHelpFrame = vHelpFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHelpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHelpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below through parent.addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_help_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHelpMainBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from being stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vHelpFrame = (FrameLayout) rootView;

    return new ActHelpMainBinding((FrameLayout) rootView, vHelpFrame);
  }
}
