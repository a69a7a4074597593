/*
 * Binds a header layout that has no views looked up by id, so the binding holds only its
 * FrameLayout root. Both inflate overloads pass the new view to bind, which checks for null and
 * casts.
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

public final class ItemPeqFilterDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPeqFilterDetailHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeqFilterDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeqFilterDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the row root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_peq_filter_detail_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeqFilterDetailHeaderBinding bind(@NonNull View rootView) {
    // There are no lookups here to fail on a null view, and casting null does not throw. Without
    // this check, a null root would become a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemPeqFilterDetailHeaderBinding((FrameLayout) rootView);
  }
}
