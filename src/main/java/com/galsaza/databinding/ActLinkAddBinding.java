/*
 * Wraps the act_link_add layout, whose root FrameLayout is also the only bound view. inflate
 * builds the tree and gives the root to bind, which rejects null, casts it to FrameLayout and
 * stores it both as the private root and as vlinkAddFrame.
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

public final class ActLinkAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout vlinkAddFrame;

  private ActLinkAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vlinkAddFrame) {
    this.rootView = rootView;
    this.vlinkAddFrame = vlinkAddFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below through parent.addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLinkAddBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from reaching both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vlinkAddFrame = (FrameLayout) rootView;

    return new ActLinkAddBinding((FrameLayout) rootView, vlinkAddFrame);
  }
}
