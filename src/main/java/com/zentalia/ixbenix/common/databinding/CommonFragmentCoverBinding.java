/*
 * Wraps the cover fragment layout, whose root is itself a CoverPageView, so bind needs no child
 * lookup and only checks and casts the root. The call order is the same as in the other bindings:
 * inflate, attach if asked, then bind.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zentalia.ixbenix.common.widget.CoverPageView;

import com.galsaza.triangle.R;

public final class CommonFragmentCoverBinding implements ViewBinding {
  private final CoverPageView rootView;

  public final CoverPageView coverPageView;

  private CommonFragmentCoverBinding(CoverPageView rootView, CoverPageView coverPageView) {
    this.rootView = rootView;
    this.coverPageView = coverPageView;
  }

  @Override
  public CoverPageView getRoot() {
    return rootView;
  }

  public static CommonFragmentCoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonFragmentCoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_fragment_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonFragmentCoverBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and coverPageView are the same object; a root of any other type fails here with a
    // ClassCastException.
    CoverPageView coverPageView = (CoverPageView) rootView;
    return new CommonFragmentCoverBinding((CoverPageView) rootView, coverPageView);
  }
}
