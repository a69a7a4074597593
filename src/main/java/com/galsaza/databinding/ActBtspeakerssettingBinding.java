/*
 * Binds a layout whose root is its only bound view: a FrameLayout exposed both through getRoot and
 * as frmlayoutBt. There are no child lookups, so bind cannot report a missing id; it fails only on
 * a null root or a root that is not a FrameLayout.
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

public final class ActBtspeakerssettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final FrameLayout frmlayoutBt;

  private ActBtspeakerssettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmlayoutBt) {
    this.rootView = rootView;
    this.frmlayoutBt = frmlayoutBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBtspeakerssettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBtspeakerssettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_btspeakerssetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBtspeakerssettingBinding bind(@NonNull View rootView) {
    // With no lookups to fail, a null root is caught here explicitly; the exception message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frmlayoutBt = (FrameLayout) rootView;

    return new ActBtspeakerssettingBinding((FrameLayout) rootView, frmlayoutBt);
  }
}
