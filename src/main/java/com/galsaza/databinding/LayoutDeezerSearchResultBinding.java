/*
 * Wraps a search result layout that has no looked-up child views, exposing only its LinearLayout
 * root. inflate builds the tree, and bind only null-checks and casts it, so nothing can be
 * reported missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDeezerSearchResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutDeezerSearchResultBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDeezerSearchResultBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeezerSearchResultBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_deezer_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeezerSearchResultBinding bind(View rootView) {
    // An explicit null check replaces the missing-id lookup, since no children are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutDeezerSearchResultBinding((LinearLayout) rootView);
  }
}
