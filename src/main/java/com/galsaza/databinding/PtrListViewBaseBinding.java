/*
 * Binds the ptr_list_view_base layout, which needs no child lookups: bind checks the root for null
 * and uses it both as the root and as the ptrListViewBase field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

public final class PtrListViewBaseBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout ptrListViewBase;

  private PtrListViewBaseBinding(FrameLayout rootView,
      FrameLayout ptrListViewBase) {
    this.rootView = rootView;
    this.ptrListViewBase = ptrListViewBase;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PtrListViewBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PtrListViewBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ptr_list_view_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PtrListViewBaseBinding bind(View rootView) {
    // Needed because no lookup dereferences rootView. Casting null succeeds in Java, so without
    // this check a binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout ptrListViewBase = (FrameLayout) rootView;

    return new PtrListViewBaseBinding((FrameLayout) rootView, ptrListViewBase);
  }
}
