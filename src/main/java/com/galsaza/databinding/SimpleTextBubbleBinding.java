/*
 * Wraps the simple_text_bubble layout, whose root view is itself a BubbleTextView, in a
 * ViewBinding. Both inflate overloads end in bind. bind does no child lookups: it casts the root
 * once and stores that same object in both fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.galsaza.triangle.R;

public final class SimpleTextBubbleBinding implements ViewBinding {
  @NonNull
  private final BubbleTextView rootView;

  /**
   * This is the same object as rootView, because the root is the only view this binding exposes.
   */
  @NonNull
  public final BubbleTextView popupBubble;

  private SimpleTextBubbleBinding(@NonNull BubbleTextView rootView,
      @NonNull BubbleTextView popupBubble) {
    this.rootView = rootView;
    this.popupBubble = popupBubble;
  }

  @Override
  @NonNull
  public BubbleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens on the next lines, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBubbleBinding bind(@NonNull View rootView) {
    // The check is explicit because a cast alone would let null through into the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException when the root is not a BubbleTextView.
    BubbleTextView popupBubble = (BubbleTextView) rootView;

    return new SimpleTextBubbleBinding((BubbleTextView) rootView, popupBubble);
  }
}
