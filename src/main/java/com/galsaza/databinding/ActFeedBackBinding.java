/*
 * Wraps the act_feed_back layout, whose root FrameLayout is also the only bound view. inflate
 * builds the tree and hands the root to bind, which rejects null, casts it to FrameLayout and
 * stores it both as the private root and as vfeedbackframe.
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

public final class ActFeedBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout vfeedbackframe;

  private ActFeedBackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vfeedbackframe) {
    this.rootView = rootView;
    this.vfeedbackframe = vfeedbackframe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and calls parent.addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedBackBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would reach both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vfeedbackframe = (FrameLayout) rootView;

    return new ActFeedBackBinding((FrameLayout) rootView, vfeedbackframe);
  }
}
