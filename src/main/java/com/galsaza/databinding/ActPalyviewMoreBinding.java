/*
 * Wraps the act_palyview_more layout, whose root FrameLayout is also its only bound view, vfrag.
 * The inflate overloads inflate the layout and pass its root to bind.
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

public final class ActPalyviewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfrag;

  private ActPalyviewMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vfrag) {
    this.rootView = rootView;
    this.vfrag = vfrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPalyviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPalyviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.act_palyview_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPalyviewMoreBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is what keeps a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout vfrag = (FrameLayout) rootView;

    return new ActPalyviewMoreBinding((FrameLayout) rootView, vfrag);
  }
}
